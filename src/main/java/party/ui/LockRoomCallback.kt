/*
 * Confirm handler that asks the dialog's password view model to set the party's lock status to 0
 * and logs a click event tagged "unlock"; cancelling does nothing.
 */
package party.ui

import app.base.third.ConfirmDialogFragment
import analytics.GAEvent

class LockRoomCallback(private val dialog: PartyLockDialog) : ConfirmDialogFragment.DialogCallback {
    override fun onConfirm() {
        dialog.passwordViewModel.changeLockStatus(
            dialog.partyId,
            0
        )

        // GA
        GAEvent("click").apply {
            setPageName("lock_room")
            setPageElement("unlock")
            setCampaign("party")
            putString("party_id", dialog.partyId)
        }.track2()
    }

    override fun onCancel() {
    }
}
