/*
 * Runs when the recall request succeeds and closes the loading dialog. Only if the response
 * carries a positive invite_all_time does it store that value on the session's room and show a
 * success message; a missing key or a value of 0 or less changes nothing.
 */
package app.party.recall

import app.base.third.LoadingDialogFragment
import app.party.PartySession
import app.ui2.ImageUrlUtils
import com.sylabex.OfoApp
import com.sylabex.app.R

class RecallSuccessHandler(
    val dialog: LoadingDialogFragment,
    val party: PartySession,
) : (Map<String, Any?>) -> Unit {
    override fun invoke(result: Map<String, Any?>) {
        dialog.dismissAllowingStateLoss()
        val inviteAllTime = result["invite_all_time"] as Int?
        if (inviteAllTime != null && inviteAllTime > 0) {
            party.room.invite_all_time = inviteAllTime.toLong()
            ImageUrlUtils.showMessage(
                OfoApp.AppHelper.getAppContext().getString(R.string.invitation_send_successfully),
                0,
                7,
            )
        }
    }
}
