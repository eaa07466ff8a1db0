/*
 * Rewinds the card stack one position, then shows the unlock dialog over the current activity;
 * with no current activity, the dialog step is skipped.
 */
package app.home

import cardstack.CardStackListener
import com.sylabex.ActivityHolder
import app.ui.DialogUtils
import app.fragment3.OfoRightSwipeCountLessDialog as UnlockDialog

class RewindAndShowDialogRunnable(private var listener: CardStackListener) : Runnable {
    override fun run() {
        HomeCardStackListener.scrollToPreviousCard(listener as HomeCardStackListener)
        DialogUtils.show(ActivityHolder.getCurrentBaseActivity() ?: return,
            UnlockDialog()
        )
    }
}
