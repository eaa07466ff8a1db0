package recharge

import com.sylabex.bill.PaymentManager
import com.sylabex.bill.RechargeDialogFragment

/**
 * Posted to the recharge dialog's views: kind 0 shows the current balance, kind 1 raises the monthly
 * recharge float above the product list once it is laid out.
 */
class RechargeViewRunnable(val fragment: RechargeDialogFragment, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> fragment.binding.tvTotalValue.text = PaymentManager.accountInfo.diamonds.toString()
            1 -> fragment.monthlyRechargeFloatView?.bringToFront()
        }
    }
}
