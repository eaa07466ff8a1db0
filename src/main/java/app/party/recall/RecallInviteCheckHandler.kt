/*
 * Receives the invite list from the recall check and closes the loading dialog. It then either
 * offers the recall confirm dialog or shows the countdown until recall is allowed again. The
 * choice depends only on how long ago followers were last invited, compared in seconds against the
 * current time.
 */
package app.party.recall

import analytics.GAEvent
import android.content.Context
import android.os.Bundle
import app.base.third.ConfirmDialogFragment
import app.base.third.LoadingDialogFragment
import app.core2.TimeUtils
import app.ui.LiteEyeUtils
import com.sylabex.app.R
import com.sylabex.party.entity.InviteList

class RecallInviteCheckHandler(
    val context: Context,
    val dialog: LoadingDialogFragment,
) : (InviteList) -> Unit {
    override fun invoke(inviteList: InviteList) {
        dialog.dismissAllowingStateLoss()
        val now = TimeUtils.nowSeconds()
        val inviteFollowerTime = inviteList.invite_follower_time
        // 43200 seconds is twelve hours. For example, a last invite 50000 s ago opens the confirm
        // dialog, while one 3600 s ago shows the countdown. A gap of exactly 43200 s still counts
        // as too soon.
        if (now - inviteFollowerTime > 43200L) {
            GAEvent("impr")
                .putParams("page_name", "party_room")
                .putParams("page_element", "recall_followers")
                .putParams("campaign", "party")
                .track()
            ConfirmDialogFragment.DialogHelper.showSimple(
                context,
                context.getString(R.string.party_recall_followers),
                context.getString(R.string.party_recall_content),
                context.getString(R.string.cancel),
                context.getString(R.string.party_recall_btn),
                RecallConfirmListener(context),
            )
        } else {
            // The countdown dialog receives the last invite time in seconds and adds the twelve
            // hours itself.
            RecallCountdownDialog().apply {
                val data = Bundle().apply {
                    putLong("time", inviteFollowerTime.toLong())
                }
                arguments = data
            }.let {
                LiteEyeUtils.showDialogSafely(context, it, )
            }
        }
    }
}
