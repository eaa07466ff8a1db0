/*
 * Asks PaymentManager to retry consuming successful purchases, passing false, and does so only
 * when its consumeSuccessPurchases collection is non-empty.
 */
package app.recharge

import com.sylabex.bill.PaymentManager
import app.core2.ThreadUtils

class ClearPendingPurchaseTask(dispatcher: ThreadUtils.Dispatcher) : Runnable {

    val purchaseHolder: Any = dispatcher

    override fun run() {
        val dispatcher = purchaseHolder as ThreadUtils.Dispatcher
        if (!PaymentManager.consumeSuccessPurchases.isEmpty()) {
            PaymentManager.retryConsumeSuccessPurchases(false)
        }
    }
}
