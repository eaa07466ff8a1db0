package task

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.sylabex.bill.PaymentManager
import app.recharge.PayConfirmDialog
import app.ui.DialogUtils
import com.sylabex.ActivityHolder

/**
 * Handles a purchases update on the main thread: each purchased item is consumed under the pay confirm dialog; a failed or cancelled
 * flow closes the waiting dialog. The type names the caller (22 for PaymentManager's listener).
 */
class PurchasesUpdatedTask(val type: Int, val billingResult: BillingResult, val purchases: List<Purchase>?) : Runnable {
    override fun run() {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            purchases.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }.forEach {
                // The pay confirm dialog waits while the purchase is consumed and granted: its status closes it or
                // offers a retry.
                PaymentManager.releaseDialog()
                val dialog = PayConfirmDialog()
                dialog.purchase = it
                PaymentManager.loadingDialog = dialog
                DialogUtils.show(ActivityHolder.currentActivity(), dialog)
                PaymentManager.consumePurchase(it)
            }
        } else {
            PaymentManager.releaseDialog()
        }
    }
}
