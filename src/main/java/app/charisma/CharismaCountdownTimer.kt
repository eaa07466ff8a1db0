/*
 * Counts down in one-second ticks, writing the remaining minutes and seconds into the counter
 * dialog.
 */
package app.charisma

import android.os.CountDownTimer

class CharismaCountdownTimer(
    totalTime: Long,
    private val fragment: CharismaCounterDialog,
) : CountDownTimer(totalTime, 1000L) {

    override fun onTick(millisUntilFinished: Long) {
        // Integer division truncates, so 125999 ms gives 125 s, shown unpadded as 2 and 5.
        val seconds = (millisUntilFinished / 1000L).toInt()
        val minutes = seconds / 60
        val remainingSec = seconds % 60
        fragment.binding.tvMinutes.text = minutes.toString()
        fragment.binding.tvSeconds.text = remainingSec.toString()
    }

    override fun onFinish() = Unit
}
