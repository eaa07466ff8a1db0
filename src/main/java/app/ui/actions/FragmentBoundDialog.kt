/*
 * This dialog is used by UserInfoSlideDialog, and it points back to its owning fragment.
 */
package app.ui.actions

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Message
import androidx.fragment.app.DialogFragment
import java.lang.ref.WeakReference

// Dismissing this dialog also dismisses its fragment; listeners and messages set on it are ignored.
class FragmentBoundDialog(context: Context, theme: Int) : Dialog(context, theme) {
    /**
     * The reference is weak, so the dialog never keeps the fragment alive. When it is null or
     * cleared, dismiss only closes the window.
     */
    var fragmentRef: WeakReference<DialogFragment>? = null

    override fun dismiss() {
        super.dismiss()
        val ref = fragmentRef
        if (ref != null) {
            val fragment = ref.get()
            if (fragment != null) {
                // The allowing-state-loss variant lets this run even after the fragment's state
                // was saved, where a plain dismiss would throw.
                fragment.dismissAllowingStateLoss()
            }
        }
    }

    override fun setCancelMessage(msg: Message?) {
    }

    override fun setDismissMessage(msg: Message?) {
    }

    override fun setOnCancelListener(listener: DialogInterface.OnCancelListener?) {
    }

    override fun setOnDismissListener(listener: DialogInterface.OnDismissListener?) {
    }

    override fun setOnShowListener(listener: DialogInterface.OnShowListener?) {
    }
}
