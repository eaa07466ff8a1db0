/*
 * Renders a star-fall reward row. It caches the row's views in the item view's tag, logs a
 * star_fall impression, shows a fixed star-fall image and fills a formatted reward string with the
 * resolved user's name and the item name. Each name is colored using fixed character offsets.
 * Tapping anywhere on the row dispatches an ActionClickListener with 7.
 */
package app.party.chat2

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.click.ActionClickListener
import app.iterators.ListBuilders
import app.party.chat.MessageItem
import app.party.chat.SystemMessageSender
import app.ui.binding.ViewPartyStarFallMessageBinding
import androidx.viewbinding.ViewBindings
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.app.R
import com.sylabex.party.entity.BroadcastInfo
import com.sylabex.party.entity.ChatMessage
import unnamed.MiscUtils

internal class StarFallMessageRenderer : MessageItem {
    override fun getItemViewType(): Int {
        return 15
    }

    override fun getLayoutRes(): Int {
        return R.layout.view_party_star_fall_message
    }

    /**
     * Views are looked up once and the binding is kept in the tag; tv_jump must exist for the
     * binding to be built even though the binding keeps only iv_gift and tv_content, and missingId
     * names the first absent view.
     */
    override fun bindView(holder: BaseViewHolder, message: ChatMessage) {
        val itemView = holder.itemView
        var binding = itemView.tag as? ViewPartyStarFallMessageBinding
        if (binding == null) {
            var missingId = R.id.iv_gift
            val ivGift = ViewBindings.findChildViewById(itemView, R.id.iv_gift) as ImageView?
            if (ivGift != null) {
                missingId = R.id.tv_content
                val tvContent = ViewBindings.findChildViewById(itemView, R.id.tv_content) as TextView?
                if (tvContent != null) {
                    missingId = R.id.tv_jump
                    if ((ViewBindings.findChildViewById(itemView, R.id.tv_jump) as TextView?) != null) {
                        binding = ViewPartyStarFallMessageBinding(ivGift, tvContent, itemView as ConstraintLayout)
                        holder.itemView.tag = binding
                    }
                }
            }
            if (binding == null) {
                throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(missingId))
            }
        }
        // Any other payload type returns before the impression is logged.
        val bean =  message.what as? BroadcastInfo ?: return
        val event = MiscUtils.buildRequest("impr", "party_room", "public_screen_message", "party")
        event.putString("type", "star_fall")
        event.track2()
        binding.ivGift.setImageResource(R.mipmap.party_star_fall)
        // The user comes from UserInfoResolver given the message and bean.user_info; a null result
        // or nickname becomes an empty name, which makes the first span empty.
        val userInfo = MessageItem.UserInfoResolver.resolveUserInfo(message, bean.user_info)
        val name = userInfo?.nickname ?: ""
        val str = SystemMessageSender.getStringRes(R.string.party_star_fall_reward, name, bean.resource_info?.name ?: "")
        val spannableString = SpannableStringBuilder(str)
        val colorSpan0 = ForegroundColorSpan(Color.parseColor("#FF14DA9F"))
        // The offsets assume the formatted text puts the name at index 10 and the item name 9
        // characters after the name ends: for name "Ann" the first span covers 10 to 13, and an
        // item named "Ring" is spanned from 22 to 26.
        val startIndex0 = 10
        val endIndex0 = startIndex0 + name.length
        spannableString.setSpan(colorSpan0, startIndex0, endIndex0, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        val colorSpan1 = ForegroundColorSpan(Color.parseColor("#FF14DA9F"))
        val startIndex1 = endIndex0 + 9
        val bonus = bean.resource_info?.name ?: ""
        val endIndex1 = startIndex1 + bonus.length
        spannableString.setSpan(colorSpan1, startIndex1, endIndex1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.tvContent.text = spannableString
        binding.root.setOnClickListener(ActionClickListener(7))
    }

    override fun getKeywords(): List<String> {
        return ListBuilders.listOf("star_fall")
    }
}
