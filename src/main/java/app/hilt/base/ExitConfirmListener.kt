/*
 * Dialog callback that opens the home activity's change-photo dialog on confirm. Cancelling does
 * nothing.
 */
package app.hilt.base

import com.sylabex.party.findmyone.FindMyOneHomeActivity
import app.base.third.ConfirmDialogFragment

class ExitConfirmListener(
    private val activity: FindMyOneHomeActivity
) : ConfirmDialogFragment.DialogCallback {
    override fun onConfirm() {
        FindMyOneHomeActivity.showChangePhotoDialog(activity)
    }

    override fun onCancel() {
    }
}
