/*
 * Handles the two buttons of a block confirmation dialog opened from a user's action menu. Both
 * buttons log a click event. Confirm also starts a block request on the dialog's view model, and
 * BlockInfoPublisher handles its result.
 */
package party.ui

import analytics.GAEvent as EventTracker
import app.base.third.ConfirmDialogFragment
import party.viewmodel.BlockInfoPublisher
import party.viewmodel.PartyUserBlockContinuation
import party.viewmodel.PartyUserModel

class BlockConfirmListener(
    val dialog: PartyUserMoreActionDialog
) : ConfirmDialogFragment.DialogCallback {
    override fun onConfirm() {
        EventTracker.track("click", "homepage", "block_confirm", "party")
        val viewModel: PartyUserModel = dialog.viewModel
        val userInfo = dialog.userInfo
        // Missing user info falls back to empty ids rather than skipping the request. The virtual
        // uid identifies the target, while the real uid goes in the parameter map.
        val otherUserId = userInfo?.virtual_uid ?: ""
        val params = hashMapOf(
            "other_user_id" to (userInfo?.real_uid ?: ""),
            "source" to "virtual_homepage"
        )
        viewModel.launchWithResult(
            PartyUserBlockContinuation(viewModel, otherUserId, params, null),
            BlockInfoPublisher(viewModel),
            null
        )
    }

    override fun onCancel() {
        EventTracker.track("click", "homepage", "block_cancel", "party")
    }
}
