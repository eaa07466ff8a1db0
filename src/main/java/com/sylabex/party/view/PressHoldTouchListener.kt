/*
 * Treats a short press as a quick tap on the mic button: it records the time of each ACTION_DOWN
 * and, on ACTION_UP, calls onQuickTap if less than 600 ms have passed.
 */
package com.sylabex.party.view

import android.view.MotionEvent
import android.view.View

class PressHoldTouchListener(private val chatLayout: PartyChatLayout) : View.OnTouchListener {
    private var lastDownTime: Long = 0

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            // A down at 1000 ms with an up at 1500 ms counts as a quick tap; an up at 1700 ms does
            // not.
            if (System.currentTimeMillis() - this.lastDownTime < 600) {
                chatLayout.binding.micButton.onQuickTap()
            }
        } else if (event.action == MotionEvent.ACTION_DOWN) {
            this.lastDownTime = System.currentTimeMillis()
        }
        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false
    }
}
