/*
 * Shows the time left on a red packet card as minutes and seconds, refreshed once a second;
 * finishing leaves the last text in place.
 */
package app.party.fragment

import android.os.CountDownTimer
import app.ui.binding.RedPacketCardBinding as AvatarCardBinding

class CountdownTextTimer(
    val binding: AvatarCardBinding,
    time: Long
) : CountDownTimer(time, 1000) {

    override fun onTick(millisUntilFinished: Long) {
        // For 125000 ms left: 125 seconds gives 2 minutes and 5 seconds, shown as "02:05".
        var seconds = (millisUntilFinished / 1000).toInt()
        val minutes = seconds / 60
        seconds %= 60
        val answer = String.format("%02d:%02d", minutes, seconds)
        binding.timeText.text = answer
    }

    override fun onFinish() {

    }
}
