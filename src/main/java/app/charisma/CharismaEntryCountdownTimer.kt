/*
 * Counts down in one-second ticks and writes the time left into the entry view's countdown text as
 * zero-padded minutes and seconds.
 */
package app.charisma

import android.os.CountDownTimer
import com.sylabex.party.charmcount.PartyCharismaCounterEntryView

class CharismaEntryCountdownTimer(
    millisInFuture: Long,
    val entryView: PartyCharismaCounterEntryView
) : CountDownTimer(millisInFuture, 1000) {
    override fun onTick(millisUntilFinished: Long) {
        // Integer division drops the partial second, so 125900 ms gives 125 s, which becomes 2 min
        // and 5 sec and shows as 02:05.
        val second = (millisUntilFinished / 1000).toInt()
        val min = second / 60
        val sec = second % 60

        // format to two numbers
        val text = String.format("%02d:%02d", min, sec)

        entryView.binding.countDownText.text = text
    }

    override fun onFinish() {
    }
}
