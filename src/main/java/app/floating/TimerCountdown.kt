/*
 * Counts down from the given number of milliseconds and hands the remaining time to the timer
 * float view every 500 ms.
 */
package app.floating

import android.os.CountDownTimer
import com.sylabex.third.floatingview.PartyTimerFloatView

class TimerCountdown(private val view: PartyTimerFloatView, time: Long) :
    CountDownTimer(time, 500L) {
    override fun onTick(millisUntilFinished: Long) {
        view.setTime(millisUntilFinished)
    }

    override fun onFinish() {
    }
}
