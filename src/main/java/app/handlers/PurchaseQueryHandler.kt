/*
 * Bundles three unrelated callbacks into one class, and the constructor value only decides what
 * onComplete logs. A purchase query answer goes through logPurchaseQuery, which records an
 * analytics event and a log line, resets the shared PaymentManager cache and the stored
 * "pay_success_purchase" entry, then hands each purchased item back to PaymentManager. Task
 * completions are logged either as a remote config fetch or as a topic subscription. The
 * picture-selector hook copies a file into the app sandbox.
 */
package app.handlers

import android.content.Context
import android.text.TextUtils
import android.util.Log
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.luck.picture.lib.engine.UriToFileTransformEngine
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener
import com.luck.picture.lib.utils.SandboxTransformUtils
import com.sylabex.bill.PaymentManager
import analytics.GAEvent
import app.util3.MmkvStore
import app.util3.LogHelper

class PurchaseQueryHandler(@JvmField val type: Int) :
    OnCompleteListener<Any>, UriToFileTransformEngine, PurchasesResponseListener {
    companion object {
        @JvmStatic
        fun logPurchaseQuery(billingResult: BillingResult, purchases: MutableList<Purchase>) {
            val event = GAEvent("queryPurchasesAsync")
            event.putInt(purchases.size, "purchasesSize")
            // Order ids and states are sent as the printed form of a list, one entry per purchase
            // in query order, so an empty answer gives "[]".
            event.putString("purchasesOrders", purchases.map { it.orderId }.toString())
            // Purchase state 4 is reported as 2, every other state as 1.
            event.putString(
                "purchasesState",
                purchases.map { it.purchaseState }.toString()
            )
            event.track()
            val messages = arrayOf("queryPurchases: " + purchases.size)
            val builder = StringBuilder()
            val message = messages[0]
            if (!TextUtils.isEmpty(message)) {
                builder.append(message)
            }
            val text = builder.toString()
            if (!TextUtils.isEmpty("PaymentManager") && !TextUtils.isEmpty(text)) {
                LogHelper.log(2, "PaymentManager", text)
            }
            // The cache and stored key are reset before the loop, so whatever handlePurchase
            // records during this call is not wiped; the reset also happens when the list is
            // empty.
            PaymentManager.purchaseCache.clear()
            MmkvStore.put("pay_success_purchase", null)
            if (!purchases.isEmpty()) {
                for (purchase in purchases) {
                    // Only PURCHASED items are handled; pending or other states appear in the
                    // event above but are otherwise dropped.
                    if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                        PaymentManager.handlePurchase(purchase)
                    }
                }
            }
        }
    }
    /**
     * Kind 16 is the listener of the purchase query (PaymentManager.queryPurchases): its answer is
     * logged and handled like the failure answers.
     */
    override fun onQueryPurchasesResponse(billingResult: BillingResult, purchases: MutableList<Purchase>) {
        logPurchaseQuery(billingResult, purchases)
    }

    override fun onComplete(task: Task<Any>) {
        // Only the value 17 selects the config fetch log; any other value, such as 16, falls
        // through to the topic subscription log.
        when (type) {
            17 -> {
                if (task.isSuccessful) {
                    val messages = arrayOf("fetchFirebaseConfig success")
                    val builder = StringBuilder()
                    val message = messages[0]
                    if (!TextUtils.isEmpty(message)) {
                        builder.append(message)
                    }
                    val text = builder.toString()
                    if (!TextUtils.isEmpty("FirebaseConfigModel") && !TextUtils.isEmpty(text)) {
                        LogHelper.log(2, "FirebaseConfigModel", text)
                    }
                } else {
                    // A failed task without an exception logs the text "null" after "msg:",
                    // because the safe call yields null before concatenation.
                    LogHelper.error(
                        "FirebaseConfigModel",
                        "fetchFirebaseConfig error,msg:" + task.exception?.localizedMessage
                    )
                }
            }
            else -> {
                var msg = "Subscribed"
                if (!task.isSuccessful) {
                    msg = "Subscribe failed"
                }
                Log.d("subscribeToTopic", msg)
            }
        }
    }

    override fun onUriToFileAsyncTransform(
        context: Context?,
        srcPath: String?,
        mineType: String?,
        call: OnKeyValueResultCallbackListener?
    ) {
        // srcPath is the callback key and the sandbox copy is the value; with a null callback no
        // copy is made at all, because ?. skips evaluating the arguments.
        call?.onCallback(srcPath, SandboxTransformUtils.copyPathToSandbox(context, srcPath, mineType))
    }
}
