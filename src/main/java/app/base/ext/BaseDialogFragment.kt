/*
 * Base for dialog fragments. It swallows exceptions from both dismiss calls and forwards loading
 * requests to a hosting BaseActivity. Each dialog is built with no title, on a transparent window,
 * and outside-tap cancelling comes from a subclass hook. onCreateDialog reads
 * isCancelableOnOutsideTouch only when the dialog is built, so changing its answer later does not
 * affect a dialog that already exists.
 */
package app.base.ext

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.Window
import androidx.fragment.app.DialogFragment
import com.sylabex.compat.BaseActivity
import unnamed.ViewUtils2

abstract class BaseDialogFragment : DialogFragment() {
    /**
     * Any exception from the framework dismiss is caught and dropped, so callers get no sign that
     * the dismiss did not happen.
     */
    override fun dismiss() {
        try {
            super.dismiss()
        } catch (ignore: Exception) {
        }
    }

    /**
     * Same swallowing as dismiss, for the state-loss variant.
     */
    override fun dismissAllowingStateLoss() {
        try {
            super.dismissAllowingStateLoss()
        } catch (ignore: Exception) {
        }
    }

    /** Dismisses without throwing when the state is already saved (see dismiss). */
    fun dismissSafely() = dismiss()

    /**
     * Does nothing when the fragment is detached or hosted by another activity type, because
     * activity is then null or fails the type check.
     */
    open fun showLoading() {
        if (activity is BaseActivity) {
            (activity as BaseActivity).showLoading()
        }
    }

    open fun hideLoading() {
        if (activity is BaseActivity) {
            (activity as BaseActivity).hideLoading()
        }
    }

    /** Whether a tap outside the dialog closes it. */
    open fun isCancelableOnOutsideTouch(): Boolean = true

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        // Android needs window features requested before content is set, so this comes right after
        // the base dialog is created.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // The !! throws if the dialog has no window.
        val window = dialog.window
        // Make the dialog window background transparent.
        ViewUtils2.setWindowBackgroundColor(Color.TRANSPARENT, window!!)
        dialog.setCanceledOnTouchOutside(isCancelableOnOutsideTouch())

        return dialog
    }
}
