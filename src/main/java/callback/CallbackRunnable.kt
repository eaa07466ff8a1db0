package callback

import com.sylabex.bill.RechargeDialogFragment

/** Posted once the month-end recharge float is laid out (kind 16): raises it above the product list. */
class CallbackRunnable(val fragment: RechargeDialogFragment, val kind: Int) : Runnable {
    override fun run() {
        if (kind == 16) {
            fragment.monthlyEndFloatView?.bringToFront()
        }
    }
}
