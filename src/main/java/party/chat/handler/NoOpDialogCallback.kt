/*
 * A dialog callback whose confirm and cancel both do nothing, for dialogs that only need to be
 * dismissed.
 */
package party.chat.handler

import app.base.third.ConfirmDialogFragment

internal class NoOpDialogCallback : ConfirmDialogFragment.DialogCallback {
    override fun onConfirm() {}
    override fun onCancel() {}
}
