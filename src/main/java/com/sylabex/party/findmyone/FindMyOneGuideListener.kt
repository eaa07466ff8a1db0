/*
 * Dialog callback whose confirm reads the activity's self card: a forbidden card opens the
 * change-photo dialog, otherwise the post guide dialog opens with scene "guide".
 */
package com.sylabex.party.findmyone

import android.content.Context
import app.base.third.ConfirmDialogFragment

class FindMyOneGuideListener(
    @JvmField val activity: FindMyOneHomeActivity,
    @JvmField val context: Context
) : ConfirmDialogFragment.DialogCallback {

    @JvmField val scene = "guide"
    override fun onConfirm() {
        // Nothing happens when selfCardInfo is null, and cancel is a no-op.
        activity.selfCardInfo?.let {
            if (it.is_forbidden) {
                FindMyOneHomeActivity.showChangePhotoDialog(activity)
            } else {
                PostGuideDialog.Launcher.show(context, it, scene)
            }
        }
    }

    override fun onCancel() {
    }
}
