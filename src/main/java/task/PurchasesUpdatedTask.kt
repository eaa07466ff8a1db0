package task

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.sylabex.bill.PaymentManager

/**
 * Handles a purchases update on the main thread: each purchased item is consumed; a failed or cancelled
 * flow closes the waiting dialog. The type names the caller (22 for PaymentManager's listener).
 */
class PurchasesUpdatedTask(val type: Int, val billingResult: BillingResult, val purchases: List<Purchase>?) : Runnable {
    override fun run() {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            purchases.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }
                .forEach { PaymentManager.consumePurchase(it) }
        } else {
            PaymentManager.releaseDialog()
        }
    }
}
