/*
 * Shows a minutes:seconds countdown on a box entry view's label, ticking once per second, and on
 * each tick lowers every rain model's remaining time by one.
 */
package party.boxrain

import android.os.CountDownTimer
import android.view.View
import com.sylabex.party.mysterybox.PartyBoxEntryView

class BoxEntryCountDownTimer(
    millisInFuture: Long,
    val boxEntryView: PartyBoxEntryView
) : CountDownTimer(millisInFuture, 1000L) {

    override fun onFinish() {
    }

    override fun onTick(millis: Long) {
        // Whole seconds left, rounded down; e.g. 125900 ms gives 125, shown as "02:05".
        val totalSeconds = (millis / 1000).toInt()
        val minutes = totalSeconds / 60
        val seconds = totalSeconds % 60
        var ladderList = boxEntryView.rainModels

        // A null list is skipped, so only the label updates.
        if (ladderList != null) {
            for (item in ladderList) {
                item.remain_time = item.remain_time + -1
            }
        }
        val timeStr = "%02d:%02d".format(minutes, seconds)
        val textView = boxEntryView.binding.tvCountDown
        textView.text = timeStr
        val text = textView.text
        textView.visibility = if (text == null || text.isEmpty()) View.GONE else View.VISIBLE
    }
}
