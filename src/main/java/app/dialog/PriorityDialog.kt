/*
 * Shows a dialog fragment at once unless a higher-priority PriorityDialog is already attached to
 * the activity. In that case it parks the dialog in a process-wide queue. Each dismissal then
 * shows the oldest queued dialog on the current top activity.
 */
package app.dialog

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AppCompatActivity
import app.base.ext.BaseDialogFragment
import app.ui2.showDialogSafely
import app.util3.AppUtils.findActivity
import java.util.LinkedList

abstract class PriorityDialog : BaseDialogFragment() {
    open val priority: Int = 0
    companion object {
        /**
         * Shared by every PriorityDialog instance in first-in, first-out order: add appends to the
         * tail and pop takes the head.
         */
        @JvmField
        val pendingDialogs = LinkedList<PriorityDialog>()
    }
    /**
     * A context that does not lead to an AppCompatActivity makes this call a no-op, so the dialog
     * is neither shown nor queued.
     */
    fun showOrQueue(context: Context) {
        // if there's a higher priority dialog showing, queue this dialog for after dismiss.
        // otherwise, show it immediately.
        val activity = findActivity(context) as? AppCompatActivity ?: return
        val shown = activity.supportFragmentManager.fragments.orEmpty()
        // Uses a strict greater-than, so an attached dialog of equal priority does not block; two
        // dialogs at the default 0 both show immediately.
        val isQueued = shown.any {
            it is PriorityDialog && it.priority > priority
        }
        if (isQueued) {
            pendingDialogs.add(this)
        } else {
            showDialogSafely(context, this)
        }
    }
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Only one queued dialog is shown per dismissal; when that one is dismissed, its own
        // onDismiss shows the next.
        if (pendingDialogs.isNotEmpty()) {
            val nextDialog = pendingDialogs.pop()
            showDialogSafely(com.blankj.utilcode.util.ActivityUtils.getTopActivity(), nextDialog)
        }
    }
}
