/*
 * Handles the two buttons of the recall-followers confirm dialog. Both log a click event tagged
 * with the choice. Confirm also posts the invite-followers request for the current party room,
 * showing a loading dialog that the success or error handler later dismisses.
 */
package app.party.recall

import analytics.GAEvent
import android.content.Context
import app.base.third.ConfirmDialogFragment
import app.base.third.LoadingDialogFragment
import app.network.launchInScope
import app.party.PartyChatManager
import kotlinx.coroutines.GlobalScope

class RecallConfirmListener(
    val context: Context,
) : ConfirmDialogFragment.DialogCallback {
    override fun onConfirm() {
        GAEvent("click")
            .putParams("page_name", "party_room")
            .putParams("page_element", "recall_followers")
            .putParams("campaign", "party")
            .putParams("type", "confirm")
            .track()
        // With no active session, nothing is sent beyond the click event.
        PartyChatManager.getInstance().session?.run {
            val params = HashMap<String, Any>().apply {
                this["party_id"] = room.id
            }
            val dialog = LoadingDialogFragment.Launcher.showLoadingDialog(context)
            // GlobalScope keeps the request running even if the dialog or screen goes away.
            launchInScope(
                scope = GlobalScope,
                request = {
                    recallRequest(params)
                },
                success = RecallSuccessHandler(dialog, this),
                error = RecallErrorHandler(dialog),
            )
        }
    }

    override fun onCancel() {
        GAEvent("click")
            .putParams("page_name", "party_room")
            .putParams("page_element", "recall_followers")
            .putParams("campaign", "party")
            .putParams("type", "cancel")
            .track()
    }
}
