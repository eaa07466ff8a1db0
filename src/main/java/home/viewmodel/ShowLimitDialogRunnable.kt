/*
 * When run later, shows the swipe-count-less dialog on the current base activity and then sets the
 * error's message to null.
 */
package home.viewmodel

import app.fragment3.OfoRightSwipeCountLessDialog
import app.ui2.showFragment
import com.sylabex.ActivityHolder
import com.sylabex.ofo.network.LitNetError

class ShowLimitDialogRunnable(
    private val error: LitNetError
) : Runnable {

    override fun run() {
        // With no current activity, nothing is shown and the message stays as it was.
        val activity = ActivityHolder.getCurrentBaseActivity() ?: return
        showFragment(activity, OfoRightSwipeCountLessDialog())
        error.message = null
    }
}
