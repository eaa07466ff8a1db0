/*
 * When run, hides the given bubble view; SuperLikeBubbleListener posts it with a delay.
 */
package app.home

import android.view.View
import android.widget.LinearLayout

class HideViewRunnable(private val bubble: LinearLayout) : Runnable {
    override fun run() {
        bubble.visibility = View.GONE
    }
}
