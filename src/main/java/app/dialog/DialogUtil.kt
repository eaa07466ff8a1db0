package app.dialog

import android.view.Gravity
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.base.third.ConfirmDialogFragment

/**
 * Shows the app's confirm dialog (ConfirmDialogFragment) from a fragment, and dialog fragments on a
 * given fragment manager.
 */
object DialogUtil {

    /** Told which button of a confirm dialog was tapped. */
    interface DialogCallback : ConfirmDialogFragment.DialogCallback

    /**
     * Shows [content] under [title] with a confirm and a cancel button; nothing is shown once the
     * fragment has left its activity. [contentAlignment] is a View.TEXT_ALIGNMENT_* value for the
     * content text (centred by default).
     */
    @JvmStatic
    @JvmOverloads
    fun showConfirmDialog(
        fragment: Fragment,
        title: String?,
        content: CharSequence?,
        confirmText: String?,
        cancelText: String?,
        listener: ConfirmDialogFragment.DialogCallback?,
        cancelable: Boolean,
        contentAlignment: Int = View.TEXT_ALIGNMENT_CENTER
    ) {
        val context = fragment.context ?: return
        val gravity = when (contentAlignment) {
            View.TEXT_ALIGNMENT_TEXT_START, View.TEXT_ALIGNMENT_VIEW_START -> Gravity.START
            View.TEXT_ALIGNMENT_TEXT_END, View.TEXT_ALIGNMENT_VIEW_END -> Gravity.END
            else -> Gravity.CENTER
        }
        // The dialog puts the cancel text on the left button and the confirm text on the right.
        ConfirmDialogFragment.show(context, title, content, cancelText, confirmText, cancelable, gravity, listener)
    }

    /** Shows [dialog] on [manager] unless the manager has already saved its state. */
    @JvmStatic
    fun showFragmentDialog(dialog: DialogFragment, manager: FragmentManager) {
        if (!manager.isStateSaved) {
            dialog.show(manager, dialog.javaClass.simpleName)
        }
    }
}
