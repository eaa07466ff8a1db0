package app.greeting

import android.content.Context
import android.content.ContextWrapper
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.sylabex.ofo.business.home.tipsdialog.NewFriendDialog

/** The greeting list (NewFriendDialog) opened from an input: the picked greeting goes to onPicked. */
object GreetingPicker {
    /** current is preselected when it is one of the greetings; nothing opens outside an activity. */
    fun showPicker(anchor: View, current: String, onPicked: (String) -> Unit) {
        val activity = activityOf(anchor.context) ?: return
        NewFriendDialog.newInstance(current).apply { callback = onPicked }
            .show(activity.supportFragmentManager, "")
    }

    private fun activityOf(context: Context?): FragmentActivity? = when (context) {
        is FragmentActivity -> context
        is ContextWrapper -> activityOf(context.baseContext)
        else -> null
    }
}
