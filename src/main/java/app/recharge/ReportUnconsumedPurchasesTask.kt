/*
 * Scans PaymentManager's reserved products for an entry at least 240 units of TimeUtils.now() old.
 * At the first such entry it sends one pay_success_not_consume event and then queries purchases
 * again.
 */
package app.recharge

import com.sylabex.bill.OfoPurchase
import com.sylabex.bill.PaymentManager
import app.core2.ThreadUtils
import app.core2.TimeUtils
import analytics.GAEvent
import app.util3.JsonUtils

class ReportUnconsumedPurchasesTask(dispatcher: ThreadUtils.Dispatcher) : Runnable {

    val purchaseHolder: Any = dispatcher

    // Reports purchases older than four minutes that are still unconsumed, then queries purchases again
    override fun run() {
        val dispatcher = purchaseHolder as ThreadUtils.Dispatcher
        if (PaymentManager.reservedProducts.isNotEmpty()) {
            val it = PaymentManager.reservedProducts.iterator()
            while (true) {
                // If no entry is old enough, the loop returns here, so queryPurchases runs only
                // after an event has been sent.
                if (!it.hasNext()) {
                    return
                }
                val purchase = it.next() as OfoPurchase
                if (TimeUtils.now() - purchase.time >= 4 * 60) {
                    GAEvent("pay_success_not_consume").apply {
                        // The list covers every reserved product past the threshold, not just the
                        // one found: with now at 1000, times 700 and 900 give only the order with
                        // time 700.
                        val orderIdList = PaymentManager.reservedProducts
                            .filter { TimeUtils.now() - it.time >= 4 * 60 }
                            .map { it.orderId }

                        putString("orderId", JsonUtils.toJson(orderIdList))
                    }.track2()
                    break
                }
            }
            PaymentManager.queryPurchases()
        }
    }
}
