package app.ui

import android.content.Context
import androidx.fragment.app.DialogFragment
import app.ui2.showFragment

/**
 * Shows a dialog fragment over the activity of a context; nothing happens when there is none or
 * it is finishing (see app.ui2.showFragment). The names are the ones the callers use.
 */
object DialogUtils {
    @JvmStatic fun show(context: Context?, dialog: DialogFragment) = showFragment(context, dialog)
    @JvmStatic fun showDialog(context: Context?, dialog: DialogFragment) = showFragment(context, dialog)
    @JvmStatic fun showDialogSafely(context: Context?, dialog: DialogFragment) = showFragment(context, dialog)
    @JvmStatic fun safeShow(context: Context?, dialog: DialogFragment) = showFragment(context, dialog)
    @JvmStatic fun showFragment(dialog: DialogFragment, context: Context?) = showFragment(context, dialog)
}
