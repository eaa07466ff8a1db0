package com.sylabex.party.view

import android.content.Context
import android.annotation.SuppressLint
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatImageView

/**
 * The mic button of the room's bottom bar. Its touches are watched by PressHoldTouchListener,
 * which tells a short press (a quick tap) from a hold; a quick tap acts as a click on the button.
 */
class MicButton(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {

    /** Takes the touches without clicking itself, so a hold is no click; the listener's quick tap is. */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean = isEnabled

    /** Handles a press released within the quick-tap time as a click. */
    fun onQuickTap() {
        performClick()
    }
}
