/*
 * Shows a one-second countdown as zero-padded minutes and seconds in the card's name view.
 */
package party.boxrain

import android.os.CountDownTimer
import app.ui.binding.NameCardBinding

class CountdownTextTimer(
    private val binding: NameCardBinding,
    milliSeconds: Long,
) : CountDownTimer(milliSeconds, 1000) {
    override fun onTick(millisUntilFinished: Long) {
        // Remainders truncate: 125999 ms gives 125 s, shown as "02:05".
        val time = (millisUntilFinished / 1000).toInt()
        val min = time / 60
        val sec = time % 60

        binding.nameView.text =
            String.format("%02d:%02d", min, sec)
    }

    override fun onFinish() {
    }
}
