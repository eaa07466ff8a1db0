/*
 * Counts down in one-second ticks, writing the remaining time as mm:ss into the entry view.
 * Finishing does nothing.
 */
package party.vote

import android.os.CountDownTimer
import com.sylabex.party.vote.PartyVoteEntryView

class VoteCountdownTimer(
    millisInFuture: Long,
    private val view: PartyVoteEntryView,
) : CountDownTimer(millisInFuture, 1000L) {
    override fun onTick(lastTick: Long) {
        // For example, 125,400 ms left truncates to 125 s, which shows as 02:05.
        val total = (lastTick / 1000).toInt()
        val mins = total / 60
        val secs = total % 60

        val value = "%02d:%02d".format(mins, secs)
        view.binding.tvCountDown.text = value
    }

    override fun onFinish() {
    }
}
