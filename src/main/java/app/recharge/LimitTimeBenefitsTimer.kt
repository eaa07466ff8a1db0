/*
 * Drives the host fragment's limited-time countdown every 500 ms. Each tick saves the remaining
 * millis on the host and pushes them to the urge dialog and float view. Finishing dismisses the
 * dialog and removes the view.
 */
package app.recharge

import android.os.CountDownTimer
import com.sylabex.bill.RechargeDialogFragment

internal class LimitTimeBenefitsTimer(
    private val host: RechargeDialogFragment,
    millis: Long,
) : CountDownTimer(millis, 500L) {

    override fun onFinish() {
        host.urgeDialog?.dismissAllowingStateLoss()
        host.limitTimeFloatView?.let { host.binding.root.removeView(it) }
    }

    override fun onTick(millisUntilFinished: Long) {
        host.urgeRemainMillis = millisUntilFinished
        host.urgeDialog?.updateCountdown(millisUntilFinished)
        host.limitTimeFloatView?.updateCountdown(host.urgeRemainMillis)
    }
}
