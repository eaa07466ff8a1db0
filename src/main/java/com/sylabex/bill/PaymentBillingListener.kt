/*
 * Reacts to the billing client's connection events for PaymentManager. Once setup reports OK, it
 * refreshes purchases and reports purchase history for a logged-in session, then sends a detail
 * query for each non-empty pending id list. A disconnect is only logged, and nothing here
 * reconnects.
 */
package com.sylabex.bill

import android.text.TextUtils
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.sylabex.ofo.business.login.LoginModel
import app.util3.LogHelper as Logger

class PaymentBillingListener : BillingClientStateListener {
    override fun onBillingSetupFinished(billingResult: BillingResult) {
        // Any setup result other than OK is dropped silently, so no queries run until a later
        // setup succeeds.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            if (LoginModel.hasSession()) {
                PaymentManager.queryPurchases()
                // History is fetched only for in-app products, and the callback passes both the
                // result and the records on without checking the response code here.
                PaymentManager.billingClient.queryPurchaseHistoryAsync("inapp") { result, records ->
                    PaymentManager.reportPurchaseHistory(result, records)
                }
            }
            // The pending SKUs are copied into a new ArrayList before the query, while the two
            // lists below are passed as they are.
            if (PaymentManager.pendingSkus.isNotEmpty()) {
                PaymentManager.queryDetails(
                    ArrayList(PaymentManager.pendingSkus), 0,
                    6
                )
            }
            if (PaymentManager.pendingProductIds.isNotEmpty()) {
                PaymentManager.queryDetails(
                    PaymentManager.pendingProductIds, 1,
                    4
                )
            }
            if (PaymentManager.pendingOtherIds.isNotEmpty()) {
                PaymentManager.queryDetails(
                    PaymentManager.pendingOtherIds, 2,
                    4
                )
            }
        }
    }

    override fun onBillingServiceDisconnected() {
        val builder = StringBuilder()
        val message = "disconnect"
        if (!TextUtils.isEmpty(message)) {
            builder.append(message)
        }
        val text = builder.toString()
        if (!TextUtils.isEmpty("PaymentManager") && !TextUtils.isEmpty(text)) {
            // Logs the fixed text "disconnect" at level 2 under the PaymentManager tag.
            Logger.log(2, "PaymentManager", text)
        }
    }

}
