/*
 * CountDownTimer that writes each tick's remaining milliseconds back to its Countdown. On finish
 * it clears isRunning before calling the Countdown's onFinish callback.
 */
package app.party.view

import android.os.CountDownTimer

class CountdownTicker(private val owner: Countdown, millisInFuture: Long, countDownInterval: Long) :
    CountDownTimer(millisInFuture, countDownInterval) {
    override fun onFinish() {
        owner.isRunning = false
        owner.onFinish()
    }

    override fun onTick(millisUntilFinished: Long) {
        owner.remainingMillis = millisUntilFinished
    }

}
