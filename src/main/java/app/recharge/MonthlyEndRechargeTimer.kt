/*
 * Runs the month-end recharge countdown in 500 ms ticks and mirrors the remaining time into the
 * host fragment, its dialog and its float view. When it finishes, it closes the dialog and removes
 * the view.
 */
package app.recharge

import android.os.CountDownTimer
import com.sylabex.bill.RechargeDialogFragment

internal class MonthlyEndRechargeTimer(
    private val host: RechargeDialogFragment,
    millis: Long,
) : CountDownTimer(millis, 500L) {

    override fun onFinish() {
        // Set to zero so the host reads the offer as expired instead of holding the last tick's
        // leftover value.
        host.monthlyEndRemainMillis = 0L
        host.monthlyEndDialog?.dismissAllowingStateLoss()
        host.monthlyEndFloatView?.let { host.binding.root.removeView(it) }
    }

    override fun onTick(millisUntilFinished: Long) {
        host.monthlyEndRemainMillis = millisUntilFinished
        host.monthlyEndDialog?.updateCountdown(millisUntilFinished)
        host.monthlyEndFloatView?.updateCountdown(host.monthlyEndRemainMillis)
    }
}
