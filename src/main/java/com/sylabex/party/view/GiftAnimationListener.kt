/*
 * Keeps the static gift view and the PAG animation view from showing together: the gift view hides
 * when an animation starts and comes back when it ends. At the end the listener also detaches
 * itself, sets the layout's playing flag and schedules the layout's runnable for four seconds
 * later on the main thread.
 */
package com.sylabex.party.view

import android.view.View
import org.libpag.PAGView
import app.core2.ThreadUtils

class GiftAnimationListener(
    private val chatLayout: PartyChatLayout,
    private val animationView: PAGView
) : PAGView.PAGViewListener {
    override fun onAnimationCancel(pagView: PAGView) {
    }

    override fun onAnimationEnd(pagView: PAGView) {
        this.animationView.setVisibility(View.GONE)
        this.chatLayout.binding.giftView.visibility = View.VISIBLE
        // Detaching matters because ViewTaskRunnable case 0 adds this same listener instance again
        // before each play.
        this.animationView.removeListener(this)
        this.chatLayout.playing = true
        ThreadUtils.Dispatcher.runOnMainThreadDelayed(4000L, this.chatLayout.runnable)
    }

    override fun onAnimationRepeat(pagView: PAGView) {
    }

    override fun onAnimationStart(pagView: PAGView) {
        this.chatLayout.binding.giftView.visibility = View.GONE
    }

    override fun onAnimationUpdate(pagView: PAGView) {
    }
}
