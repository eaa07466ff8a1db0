/*
 * Drives the footer countdown of SwipeBuyDialog, decrementing a seconds counter shared with the
 * dialog on each one-second tick.
 */
package app.fragment3

import android.os.CountDownTimer
import app.util3.DateFormatter
import kotlin.jvm.internal.Ref

// Counts the remaining seconds down once per second.
class CountdownTicker(
    private val remaining: Ref.LongRef,
    private val dialog: SwipeBuyDialog,
    millis: Long
) : CountDownTimer(millis, 1000) {
    override fun onFinish() {
        dialog.binding.footer.text = "00:00:00"
    }

    override fun onTick(millisUntilFinished: Long) {
        // The displayed value comes from the shared counter, not from millisUntilFinished. A
        // counter below 1 shows zeros instead of going negative.
        if (remaining.element < 1) {
            dialog.binding.footer.text = "00:00:00"
        } else {
            remaining.element -= 1
            dialog.binding.footer.text = DateFormatter.formatDuration(remaining.element)
        }
    }
}
