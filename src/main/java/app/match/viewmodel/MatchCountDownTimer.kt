/*
 * Counts down a voice match in one-second ticks, publishing the remaining time to the owner's
 * countdownText. On finish it tears down the owner's call and sets its timeoutState to 5.
 */
package app.match.viewmodel

import android.os.CountDownTimer

class MatchCountDownTimer(private val owner: VoiceMatchModel, millisInFuture: Long) :
    CountDownTimer(millisInFuture, 1000L) {

    override fun onTick(millisUntilFinished: Long) {
        // Example: 125000 ms left gives 125 seconds, so secondPart 5 and minutePart 2, shown as
        // "02:05"; the minute part wraps at 60.
        val seconds = (millisUntilFinished / 1000L).toInt()
        // Remaining time shown as mm:ss
        val secondPart = seconds % 60
        val minutePart = seconds / 60 % 60
        owner.countdownText.value = Pair(
            seconds,
            "${if (minutePart >= 10) "" else "0"}$minutePart:${if (secondPart >= 10) "" else "0"}$secondPart"
        )
    }

    /**
     * callMapper is lateinit, so it must be assigned before the timer can finish.
     */
    override fun onFinish() {
        val model = owner
        model.callMapper.destroy()
        model.countDownTimer?.cancel()
        model.timeoutState.value = 5
    }
}
