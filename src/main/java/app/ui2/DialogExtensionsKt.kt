/*
 * Shows dialogs over the activity behind a Context, found with AppUtils.findActivity. The activity
 * must be a non-finishing AppCompatActivity, and an exception thrown by show is printed and
 * swallowed. Every alias below funnels into DialogFragment.showFragment, and JvmName gives each
 * one a distinct Java name.
 */
package app.ui2

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import app.base.third.BaseBottomSheetDialog
import app.util3.AppUtils

/**
 * Any other context, or a finishing activity, shows nothing; the fragment's own tag is passed,
 * which may be null.
 */
fun DialogFragment.showFragment(context: Context) {
    val activity = AppUtils.findActivity(context)
    if (activity is AppCompatActivity && !activity.isFinishing) {
        try {
            show(activity.supportFragmentManager, tag)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

fun BaseBottomSheetDialog.showShowable(context: Context) {
    val activity = AppUtils.findActivity(context)
    if (activity is AppCompatActivity && !activity.isFinishing) {
        try {
            show(activity.supportFragmentManager, tag)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

/** The same as [DialogFragment.showFragment], with the context first. */
@JvmName("showFragmentOn")
fun showFragment(context: Context?, dialog: DialogFragment) {
    // A null context shows nothing.
    if (context != null) dialog.showFragment(context)
}

/**
 * Without JvmName this would compile to the same static signature as showFragment(context, dialog)
 * above.
 */
@JvmName("showFragmentFrom")
fun Context.showFragment(dialog: DialogFragment) = dialog.showFragment(this)

/** Shows [dialog] over the activity of [context] unless it is finishing, as showFragment does. */
fun showDialogSafely(context: Context?, dialog: DialogFragment) = showFragment(context, dialog)

@JvmName("showDialogSafelyFrom")
fun Context.showDialogSafely(dialog: DialogFragment) = showDialogSafely(this, dialog)

/**
 * Every showDialog form ends in showFragment with the same guards.
 */
fun showDialog(context: Context?, dialog: DialogFragment) = showDialogSafely(context, dialog)

@JvmName("showDialogFrom")
fun Context.showDialog(dialog: DialogFragment) = showDialogSafely(this, dialog)

@JvmName("showDialogOn")
fun DialogFragment.showDialog(context: Context?) = showDialogSafely(context, this)
