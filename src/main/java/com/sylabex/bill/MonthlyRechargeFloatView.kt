/*
 * A draggable floating badge that writes an hours:minutes:seconds countdown into binding.text and
 * reports short taps through onClickView. Presses are measured in raw screen coordinates, and
 * every event is still forwarded to the superclass so the drag behaviour is kept. binding is
 * lateinit and must be assigned before updateCountdown.
 */
package com.sylabex.bill

import android.content.Context
import android.view.MotionEvent
import app.ui.binding.ViewMonthlyRechargeFloatBinding
import com.sylabex.third.floatingview.FloatingMagnetView
import app.base.ext.ScreenUtils as DensityUtils

class MonthlyRechargeFloatView(context: Context) : FloatingMagnetView(context) {
    lateinit var binding: ViewMonthlyRechargeFloatBinding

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
            time += 1
        }
        val hours: Int
        val minutes : Int
        val secs: Int
        // Example: 59,999 ms gives 59 s, and the 999 ms remainder rounds it to 60 s; that is under
        // an hour, so hours stay 0 and the badge shows 00:01:00.
        var intSeconds = time.toInt()
        if (intSeconds >= 3600) {
            hours = intSeconds / 3600
            intSeconds %= 3600
        } else {
            hours = 0
        }
        minutes = intSeconds / 60
        secs = intSeconds % 60
        binding.text.text =
            String.format("%02d:%02d:%02d", hours, minutes, secs)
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
                // Movement of 5 px or more on either axis is treated as a drag and fires no click.
                if (moveX < 5f && moveY < 5f) {
                    onClickView?.invoke()
                }
            }
        }
        return super.dispatchTouchEvent(event)
    }


    var onClose: (() -> Unit)? = null


    /**
     * The edge margin is 12 dp, converted to pixels for the current screen density.
     */
    override fun getMarginEdge() = DensityUtils.dpToPx(12f)

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Stops the parent from intercepting the rest of the gesture once it starts here.
        if (event.action == MotionEvent.ACTION_DOWN || event.action == MotionEvent.ACTION_MOVE) {
            parent.requestDisallowInterceptTouchEvent(true)
        }
        return super.onTouchEvent(event)
    }


}
