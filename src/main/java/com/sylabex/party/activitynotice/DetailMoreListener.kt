/*
 * Confirm-dialog callback for the detail popup: confirming runs the popup's delete callback and
 * then dismisses, while cancelling only dismisses.
 */
package com.sylabex.party.activitynotice

import app.base.third.ConfirmDialogFragment

class DetailMoreListener(val popup: DetailMorePopup) : ConfirmDialogFragment.DialogCallback {

    override fun onConfirm() {
        popup.listener.onDelete()
        popup.dismiss()
    }

    override fun onCancel() {
        popup.dismiss()
    }
}
