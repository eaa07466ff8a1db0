/*
 * Mode 0 writes the account's diamond count into the dialog's total text; any other mode sets the
 * monthly float view's container height, if that view exists, to the root layout's height.
 */
package app.recharge

import com.sylabex.bill.PaymentManager
import com.sylabex.bill.RechargeDialogFragment

class FloatingViewTask(private val target: RechargeDialogFragment, private val mode: Int) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                val binding = target.binding
                binding.tvTotalValue.text = "${PaymentManager.accountInfo.diamonds}"
            }
            else -> target.monthlyRechargeFloatView?.setContainerHeight(target.binding.rootLayout.height)
        }
    }
}
