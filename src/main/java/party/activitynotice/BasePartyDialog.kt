package party.activitynotice

import android.view.View
import android.view.ViewGroup
import app.chat.ui.InjectedDialogFragment
import com.sylabex.app.R

/**
 * Base of the room's activity-notice sheets: a Hilt bottom sheet that stretches to the full
 * window height once shown, unless [isFullScreen] says otherwise.
 */
abstract class BasePartyDialog : InjectedDialogFragment() {

    open fun isFullScreen(): Boolean = true

    override fun onStart() {
        super.onStart()
        if (isFullScreen()) {
            dialog?.findViewById<View>(R.id.design_bottom_sheet)?.layoutParams?.height =
                ViewGroup.LayoutParams.MATCH_PARENT
        }
    }
}
