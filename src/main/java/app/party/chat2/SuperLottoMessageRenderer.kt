/*
 * Renders a super lotto reward row from a SuperLottoRewardInfo. It caches the row's views in the
 * item view's tag, loads the reward image from fileid, formats the reward string with lucky_num
 * and highlights the number in pink plus a style span. Tapping the row passes the reward to
 * PartyClickListener with 7. No impression is logged here.
 */
package app.party.chat2

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.iterators.ListBuilders
import app.party.chat.MessageItem
import app.party.chat.SystemMessageSender
import app.ui.binding.ViewPartySuperLottoMessageBinding
import androidx.viewbinding.ViewBindings
import app.ui2.loadImageSimple
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.app.R
import com.sylabex.party.entity.ChatMessage
import com.sylabex.party.redpacket.SuperLottoRewardInfo
import party.dialog.PartyClickListener

internal class SuperLottoMessageRenderer : MessageItem {
    override fun getItemViewType(): Int {
        return 14
    }

    override fun getLayoutRes(): Int {
        return R.layout.view_party_super_lotto_message
    }

    /**
     * iv_jump must be present for the binding to be built, though the binding keeps only iv_gift
     * and tv_content; missingId names the first view that is missing.
     */
    override fun bindView(holder: BaseViewHolder, message: ChatMessage) {
        val itemView = holder.itemView
        var binding = itemView.tag as? ViewPartySuperLottoMessageBinding
        if (binding == null) {
            var missingId = R.id.iv_gift
            val ivGift = ViewBindings.findChildViewById(itemView, R.id.iv_gift) as ImageView?
            if (ivGift != null) {
                missingId = R.id.iv_jump
                if ((ViewBindings.findChildViewById(itemView, R.id.iv_jump) as ImageView?) != null) {
                    missingId = R.id.tv_content
                    val textView = ViewBindings.findChildViewById(itemView, R.id.tv_content) as TextView?
                    if (textView != null) {
                        binding = ViewPartySuperLottoMessageBinding(ivGift, textView, itemView as ConstraintLayout)
                        holder.itemView.tag = binding
                    }
                }
            }
            if (binding == null) {
                throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(missingId))
            }
        }
        // Any other payload type leaves the row unchanged.
        val bean = message.what as? SuperLottoRewardInfo ?: return
        binding.ivGift.loadImageSimple(bean.fileid)
        val content = SystemMessageSender.getStringRes(R.string.party_super_lotto_reward, bean.lucky_num)
        val spannableString = SpannableStringBuilder(content)
        // The number is found as the text after the first case-sensitive "number" plus one more
        // character: with "number" at index 20, the span starts at 27 and a lucky_num "8888" ends
        // it at 31; if "number" is absent, indexOf gives -1 and the span starts at 6.
        val startIndex = spannableString.indexOf("number", 0, false) + 7
        val endIndex = startIndex + bean.lucky_num.length
        val colorSpan = ForegroundColorSpan(Color.parseColor("#FFFF68A2"))
        spannableString.setSpan(colorSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        androidx.room.ViewTextHelpers.setStyleSpan(1, spannableString, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.textView.text = spannableString
        binding.root.setOnClickListener(PartyClickListener(bean, 7))
    }

    override fun getKeywords(): List<String> {
        return ListBuilders.listOf("lotto_reward")
    }
}
