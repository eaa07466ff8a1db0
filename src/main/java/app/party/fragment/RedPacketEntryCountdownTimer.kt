/*
 * Drives a countdown display: each one-second tick lowers every coins rain model's remain_time by
 * one and writes the time left as zero-padded minutes and seconds into tvCountDown, showing it
 * only when that text is non-empty.
 */
package app.party.fragment

import android.os.CountDownTimer
import android.view.View
import com.sylabex.party.redpacket.RedPacketEntryView

// Ticks every second: counts down the coins rain remaining times and shows the remaining mm:ss.
class RedPacketEntryCountdownTimer(millis: Long, private val entryView: RedPacketEntryView) : CountDownTimer(millis, 1000L) {
    override fun onFinish() {}

    override fun onTick(millisUntilFinished: Long) {
        // Integer division drops the fraction, e.g. 125400 ms left gives 125 s, shown as 02:05.
        val total = (millisUntilFinished / 1000).toInt()
        val min = total / 60
        val sec = total % 60
        entryView.coinsRainModels?.forEach { it.remain_time = it.remain_time - 1 }
        val timeStr = String.format("%02d:%02d", min, sec)
        entryView.binding.tvCountDown.setText(timeStr)
        val text = entryView.binding.tvCountDown.getText()
        val empty = text == null || text.length == 0
        entryView.binding.tvCountDown.setVisibility(if (empty.not()) View.VISIBLE else View.GONE)
    }
}
