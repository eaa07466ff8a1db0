/*
 * After the view's first layout, shows the super-like bubble, hides it five seconds later with
 * HideViewRunnable, and stores the time it was shown.
 */
package app.home

import android.view.View
import app.util3.MmkvStore

class SuperLikeBubbleListener(
    private val host: HomeFragment
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // The listener is removed first, so later layouts do not show the bubble again.
        view.removeOnLayoutChangeListener(this)
        val bubble = host.getBinding2().llSuperLikeBubble
        bubble.visibility = View.VISIBLE
        bubble.postDelayed(HideViewRunnable(bubble), 5_000L)
        // The value comes first and the key second; the current time is stored under
        // super_like_bubble_tips.
        MmkvStore.putUserLong(System.currentTimeMillis(), "super_like_bubble_tips")
    }
}
