package sku

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsResponseListener
import com.sylabex.bill.PaymentManager

/** Hands the SKU details of a query to the listener; a failed query hands it an empty list. */
class SkuDetailsCallback(val listener: PaymentManager.SkuDetailsListener, val type: Int) : SkuDetailsResponseListener {
    override fun onSkuDetailsResponse(result: BillingResult, list: List<SkuDetails>?) = d(result, list)

    fun d(result: BillingResult, list: List<SkuDetails>?) {
        val details = if (result.responseCode == BillingClient.BillingResponseCode.OK && list != null) list else emptyList()
        listener.onSkuDetailsResponse(ArrayList(details))
    }
}
