package app.home

import android.view.View
import app.util3.BubbleTips
import com.sylabex.app.R

/**
 * The home card's accost guide, posted when a user card appears (kind 0): if the accost button it
 * was given is still shown, a bubble on it invites the user to send a greeting. HomeFragment keeps
 * it as guidedPopup so a card leaving early cancels it. Kind 25 is the same guide on the category
 * filter's card.
 */
class AccostBubbleRunnable(val target: View, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0, 25 -> if (target.isAttachedToWindow && target.visibility == View.VISIBLE) {
                BubbleTips.show(target, target.context.getString(R.string.send_a_greeting))
            }
        }
    }
}
