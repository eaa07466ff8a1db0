package app.ui2

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import app.base.third.BaseBottomSheetDialog
import app.util3.AppUtils

/**
 * Shows only when the context resolves to an AppCompatActivity that is not finishing; otherwise
 * the call does nothing. Exceptions from show are printed, not rethrown.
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

/**
 * Same rules as showFragment, for bottom sheets.
 */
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
