/*
 * Confirm-dialog callback whose confirm and cancel handlers both do nothing.
 */
package app.party

import app.base.third.ConfirmDialogFragment

class NoOpDialogCallback : ConfirmDialogFragment.DialogCallback {
    override fun onConfirm() = Unit
    override fun onCancel() = Unit
}
