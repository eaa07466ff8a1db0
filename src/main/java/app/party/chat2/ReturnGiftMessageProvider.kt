/*
 * Renders a return-gift reminder for a ReturnGiftInfo payload. On the first bind it checks the
 * required child views, builds a CaptionBinding and caches it in the item view's tag. On each bind
 * with a ReturnGiftInfo it logs an impression tagged with the current party ID, makes the whole
 * item clickable, and fills the tip text with the sender's nickname, truncated when long.
 */
package app.party.chat2

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.conversation.SwitchClickListener
import app.party.PartyChatManager
import app.party.chat.MessageItem
import app.ui.binding.CaptionBinding
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.app.R
import com.sylabex.party.entity.ChatMessage
import com.sylabex.party.message.custom.ReturnGiftInfo
import com.tencent.mmkv.MMKV
import unnamed.MiscUtils

class ReturnGiftMessageProvider : MessageItem {
    override fun getItemViewType(): Int = 27

    override fun getLayoutRes(): Int = R.layout.view_party_return_gift_message

    override fun getKeywords(): List<String> {
        return listOf("return_gift")
    }

    override fun bindView(holder: BaseViewHolder, message: ChatMessage) {
        val binding = holder.itemView.tag as? CaptionBinding ?: run {
            val itemView = holder.itemView
            // Looks up every view the layout requires and reports the first one that is missing
            var id = R.id.tv_content
            val tvContent = ViewBindings.findChildViewById<TextView>(itemView, R.id.tv_content)
            if (tvContent != null) {
                id = R.id.tv_go
                // tv_go is only checked for presence; the binding holds just the root and
                // tv_content.
                if (ViewBindings.findChildViewById<TextView>(itemView, R.id.tv_go) != null) {
                    return@run CaptionBinding(itemView as ConstraintLayout, tvContent).also {
                        holder.itemView.tag = it
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(id))
        }
        val returnGiftInfo = message.what as? ReturnGiftInfo
        if (returnGiftInfo != null) {
            MiscUtils.buildRequest("impr", "party_room", "party_return_gift_reminder", "party").apply {
                // With no active room, the party ID is logged as an empty string.
                setPartyId(PartyChatManager.getInstance().session?.room?.id ?: "")
                track2()
            }
            // The listener receives the binding and the gift info along with code 15.
            binding.rootLayout.setOnClickListener(SwitchClickListener(15, binding, returnGiftInfo))
            var nickname = returnGiftInfo.sendInfo.nicknameVirtualShow ?: ""
            // Names of 10 or more characters keep their first 10 and gain "...". So a 12-character
            // name shows 10 characters plus the ellipsis, and a name of exactly 10 characters also
            // gets one.
            if (nickname.length >= 10) {
                nickname = nickname.substring(0, 10) + "..."
            }
            binding.label.text = binding.rootLayout.context.getString(R.string.party_return_gift_tip, nickname)
        }
    }

    companion object {
        @JvmField
        val cache: MMKV = MMKV.mmkvWithID("return_message")
    }
}
