/*
 * Renders the chat line for charisma-counter switch messages. bindView reads the message's
 * CharismaCounterRTMModel and picks a string resource from its switch value and first rank entry.
 * It formats that string with the sender's nickname and lays clickable spans over the nickname and
 * the trailing characters. The view binding is built once per item view and cached in its tag. The
 * rank-list spans call back through openCounterRank, whose companion form picks the hat champion
 * dialog or the counter ranking dialog from the first rank's hat_file_id.
 */
package app.party.chat2

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.method.MovementMethod
import android.widget.FrameLayout
import android.widget.TextView
import app.charisma.CharismaCounterResultDialog
import app.charisma.HatChampionResultDialog
import app.party.chat.MessageItem
import com.blankj.utilcode.util.StringUtils as StringResources
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.app.R
import com.sylabex.party.entity.ChatMessage
import com.sylabex.party.message.handler.CharismaCounterRTMModel
import com.sylabex.party.message.handler.CharismaCounterRankInfo
import app.ui.binding.FrameLabelBinding

class CharismaCounterRenderer : MessageItem {

    override fun getItemViewType(): Int = 22

    override fun getLayoutRes(): Int = R.layout.view_party_charisma_counter_op_message

    override fun getKeywords(): List<String> = listOf("activate_charisma_counter")

    override fun bindView(holder: BaseViewHolder, item: ChatMessage) {
        // The binding is cached in itemView.tag, so the child lookup runs only the first time a
        // recycled view is bound; a tag holding any other type is replaced.
        val binding = holder.itemView.tag as? FrameLabelBinding ?: run {
            val itemView = holder.itemView
            val view = androidx.viewbinding.ViewBindings.findChildViewById(itemView, com.appsflyer.R.id.content) as TextView?
            if (view == null) {
                throw NullPointerException("Missing required view with ID: ".plus(itemView.resources.getResourceName(com.appsflyer.R.id.content)))
            }
            val content = FrameLabelBinding(itemView as FrameLayout, view)
            holder.itemView.tag = content
            content
        }
        val what = item.what
        if (what is CharismaCounterRTMModel) {
            val userInfo = MessageItem.UserInfoResolver.resolveUserInfo(item, what.user_info)
            // Starts empty, so a switch value other than 0, 1 or 2 leaves the label blank.
            var content1 = SpannableStringBuilder()
            val switch = what.switch
            // Switch 0 moves off the no-rank text only when the first rank entry has a null or
            // empty hat_file_id; a null list, an empty list or a first entry with a hat all keep
            // party_close_charisma_counter_no_rank.
            if (switch == 0) {
                val rankInfo = what.rank_info
                var stringRes = R.string.party_close_charisma_counter_no_rank
                if (rankInfo != null && !rankInfo.isEmpty()) {
                    val hatFileId = what.rank_info[0].hat_file_id
                    if (hatFileId == null || hatFileId.length == 0) {
                        stringRes = R.string.party_close_charisma_counter
                    }
                }
                content1 = SpannableStringBuilder(StringResources.getString(stringRes, userInfo?.nickname ?: ""))
                // The profile span covers the first nickname-length characters of the formatted
                // text; with no user info that length is 0 and the span is empty.
                content1.setSpan(ProfileLinkSpan(this, what), 0, (userInfo?.nickname ?: "").length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                val rankInfo1 = what.rank_info
                // The rank link is added only when the with-rank text was chosen, and it spans the
                // last 7 characters, e.g. a 40-character text gets the span from 33 to 40.
                if (rankInfo1 != null && !rankInfo1.isEmpty() && stringRes == R.string.party_close_charisma_counter) {
                    val start = content1.length - 7
                    content1.setSpan(RankListLinkSpan(this, what), start, content1.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            } else if (switch == 1) {
                content1 = SpannableStringBuilder(
                    StringResources.getString(R.string.party_activated_charisma_counter, userInfo?.nickname ?: "")
                )
                // Switch 1 links only the nickname and adds no rank link.
                content1.setSpan(CharismaUserSpan(this, what), 0, (userInfo?.nickname ?: "").length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            } else if (switch == 2) {
                val rankInfo = what.rank_info
                val id = if (rankInfo != null && !rankInfo.isEmpty()) {
                    val hatFileId = what.rank_info[0].hat_file_id
                    // A first entry with no hat gives the plain end text; with a hat, a score
                    // above 10 gives the hat champion text and anything lower gives the no-rank
                    // text, e.g. score 10 falls to no-rank while 11 picks hat champion.
                    if (hatFileId == null || hatFileId.length == 0) R.string.party_charisma_counter_end else if (what.rank_info[0].score > 10) R.string.party_hat_champion_counter_end else R.string.party_charisma_counter_end_no_rank
                } else R.string.party_charisma_counter_end_no_rank
                content1 = SpannableStringBuilder(StringResources.getString(id))
                content1.setSpan(ProfileLinkSpanAlt(this, what), 0, (userInfo?.nickname ?: "").length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                val rankInfo1 = what.rank_info
                if (rankInfo1 != null && !rankInfo1.isEmpty() && id != R.string.party_charisma_counter_end_no_rank) {
                    // The trailing link covers 7 characters for the plain end text and 8 for the
                    // hat champion text; the no-rank text gets no link.
                    val length = if (id == R.string.party_charisma_counter_end) content1.length - 7 else content1.length - 8
                    content1.setSpan(RankListLinkSpanAlt(this, what), length, content1.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
            // LinkMovementMethod routes touches on the label to the clickable spans set above.
            val movementMethod: MovementMethod = LinkMovementMethod.getInstance()
            val label = binding.label
            label.movementMethod = movementMethod
            label.text = content1
        }
    }

    /** Opens the counter ranking for this renderer (the rank-list link spans call this form). */
    fun openCounterRank(context: Context, list: List<CharismaCounterRankInfo>?) =
        openCounterRank(this, context, list)

    companion object {

        // Opens the hat champion result when the first rank carries a hat, otherwise the counter ranking.
        @JvmStatic
        fun openCounterRank(
            renderer: CharismaCounterRenderer,
            context: Context,
            list: List<CharismaCounterRankInfo>?
        ) {
            // A null list gives a null hatFileId and opens the counter ranking dialog with that
            // null list; only a non-empty hat id on entry 0 opens the hat champion dialog, and
            // that dialog gets just the single entry.
            val hatFileId = list?.get(0)?.hat_file_id
            if (hatFileId != null && hatFileId.length != 0) {
                HatChampionResultDialog.Launcher.show(context, list!![0])
            } else {
                CharismaCounterResultDialog.CharismaCounterResultDialogLauncher.show(context, list)
            }
        }
    }
}
