/*
 * A draggable floating badge that shows a minutes:seconds countdown and turns short presses into
 * clicks on onClickView. Every touch event still reaches the superclass, so dragging keeps
 * working. binding must be assigned before updateCountdown runs.
 */
package com.sylabex.bill

import android.content.Context
import android.view.MotionEvent
import app.ui.binding.SimpleTextBinding
import com.sylabex.third.floatingview.FloatingMagnetView
import app.base.ext.ScreenUtils as DensityUtils

class LimitTimeBenefitsFloatView(context: Context) : FloatingMagnetView(context) {
    lateinit var binding: SimpleTextBinding

    private var downRawX = 0f
    private var downRawY = 0f

    var onClickView: (() -> Unit)? = null

    fun updateCountdown(countDownTime: Long) {
        var time = countDownTime
        if (time > 0) {
            time /= 1000
        }
        // Round up when the millisecond remainder is past half a second
        if (countDownTime != 0L && (countDownTime % 1000) > 500) {
            // Example: 90,600 ms gives 90 s, and the 600 ms remainder adds one, so the badge shows
            // 01:31.
            time += 1
        }

        // Minutes are not capped at 59: 3,700,000 ms gives 3,700 s and shows as "61:40".
        binding.text.text = String.format(
            "%02d:%02d",
            (time / 60),
            (time % 60))
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downRawX = event.rawX
                downRawY = event.rawY
            }
            MotionEvent.ACTION_UP -> {
                val moveX = Math.abs(event.rawX - downRawX)
                val moveY = Math.abs(event.rawY - downRawY)
                // A release under 5 px from the press on both axes counts as a tap, while the
                // gesture still goes on to super below.
                if (moveX < 5f && moveY < 5f) {
                    onClickView?.invoke()
                }
            }
        }
        return super.dispatchTouchEvent(event)
    }


    var onClose: (() -> Unit)? = null


    override fun getMarginEdge() = DensityUtils.dpToPx(12f)

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN || event.action == MotionEvent.ACTION_MOVE) {
            // Claiming the gesture on press and move keeps the parent from taking it over
            // mid-drag.
            parent.requestDisallowInterceptTouchEvent(true)
        }
        return super.onTouchEvent(event)
    }


}
