/*
 * Dialog callback whose confirm and cancel both do nothing.
 */
package app.chat

import app.base.third.ConfirmDialogFragment

class EmptyCallback : ConfirmDialogFragment.DialogCallback {
    override fun onConfirm() {
    }

    override fun onCancel() {
    }
}
