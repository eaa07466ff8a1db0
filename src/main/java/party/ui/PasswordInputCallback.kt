/*
 * Password-prompt callback: confirming joins the party by evbeRo id with source "password_input"
 * and shows loading; cancelling closes the lock dialog.
 */
package party.ui

import app.base.third.ConfirmDialogFragment

class PasswordInputCallback(private val dialog: PartyLockDialog) : ConfirmDialogFragment.DialogCallback {
    override fun onConfirm() {
        dialog.statusViewModel.joinParty(dialog.evbeRo?.id ?: "", "password_input", false)
        dialog.showLoading()
    }

    override fun onCancel() {
        dialog.dismissAllowingStateLoss()
    }
}
