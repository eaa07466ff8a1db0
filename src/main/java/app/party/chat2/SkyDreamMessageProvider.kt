/*
 * Renders "sky_dream" chat messages as item view type 21. Like the box rain row, it builds its
 * view binding once and caches it in the item view's tag. A BroadcastInfo payload then drives a
 * fixed icon, a formatted reward sentence with the nickname and reward name colored, and a click
 * listener.
 */
package app.party.chat2

import android.graphics.Color
import android.text.Spanned
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.iterators.ListBuilders
import app.party.chat.MessageItem
import app.party.chat.SystemMessageSender
import app.party.dailytask.PartyViewClickListener
import app.ui.binding.ViewPartySkyDreamMessageBinding
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.app.R
import com.sylabex.party.entity.BroadcastInfo
import com.sylabex.party.entity.ChatMessage

class SkyDreamMessageProvider : MessageItem {
    override fun getItemViewType(): Int {
        return 21
    }

    override fun getKeywords(): List<String> {
        return ListBuilders.listOf("sky_dream")
    }

    override fun getLayoutRes(): Int {
        return R.layout.view_party_sky_dream_message
    }

    override fun bindView(holder: BaseViewHolder, item: ChatMessage) {
        // Bind the item view once and cache the binding in its tag
        val binding = holder.itemView.tag as? ViewPartySkyDreamMessageBinding ?: run {
            val itemView = holder.itemView
            // Each lookup sets id first, so a failure reports the first missing view. tv_jump is
            // only checked for presence and is not kept in the binding.
            var id = R.id.iv_gift
            val viewId = ViewBindings.findChildViewById<ImageView>(itemView, R.id.iv_gift)
            if (viewId != null) {
                id = R.id.tv_content
                val viewId2 = ViewBindings.findChildViewById<TextView>(itemView, R.id.tv_content)
                if (viewId2 != null) {
                    id = R.id.tv_jump
                    if (ViewBindings.findChildViewById<TextView>(itemView, R.id.tv_jump) != null) {
                        // The root is cast to ConstraintLayout, which throws ClassCastException
                        // for any other root type.
                        val newBinding = ViewPartySkyDreamMessageBinding(viewId, viewId2, itemView as ConstraintLayout)
                        holder.itemView.tag = newBinding
                        return@run newBinding
                    }
                }
            }
            throw NullPointerException(
                "Missing required view with ID: " + itemView.resources.getResourceName(id)
            )
        }
        (item.what as? BroadcastInfo)?.let { renderer ->
            val userInfo = resolveUserInfo(item, renderer.user_info)
            binding.iconView.setImageResource(R.mipmap.party_sky_dream)
            // A missing nickname or reward name is formatted as empty text.
            val text = SystemMessageSender.getStringRes(
                R.string.party_sky_dream_reward,
                userInfo?.nickname ?: "",
                renderer.resource_info?.name ?: ""
            )
            val spannable = SpannableStringBuilder(text)
            val rewardLength = renderer.resource_info?.name?.length ?: 0
            // The offsets hold only if the formatted text has the nickname at index 10 and 9
            // characters between the nickname and the reward. For example, nickname "Ann" spans 10
            // to 13, and reward "Rose" starts at 3 + 19 = 22 and spans 22 to 26.
            val rewardStart = (userInfo?.nickname ?: "").length + 19
            val nicknameEnd = (userInfo?.nickname ?: "").length + 10
            // Highlight the nickname and the reward name at their fixed offsets in the template
            spannable.setSpan(ForegroundColorSpan(Color.parseColor("#FF14DA9F")), 10, nicknameEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // setSpan throws if an end offset runs past the text, so the template's prefix lengths
            // must match these constants.
            spannable.setSpan(ForegroundColorSpan(Color.parseColor("#FF14DA9F")), rewardStart, rewardStart + rewardLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            binding.textView.text = spannable
            // The whole row opens the target handled by PartyViewClickListener type 2.
            binding.root.setOnClickListener(PartyViewClickListener(2))
        }
    }
}
