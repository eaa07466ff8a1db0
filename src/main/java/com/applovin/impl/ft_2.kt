package com.applovin.impl

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.Purchase
import com.sylabex.bill.BuyDiamond
import com.sylabex.bill.DiamondProduct
import com.sylabex.bill.PaymentManager

/**
 * The answer to PaymentManager.consumePurchase (type 1): a consumed order is marked and granted on the
 * server; a failed consume ends the consume and offers it again on the waiting dialog.
 */
class ft_2(val type: Int, val purchase: Purchase, val product: DiamondProduct) : ConsumeResponseListener {
    override fun onConsumeResponse(result: BillingResult, token: String) = c(result, token)

    fun c(result: BillingResult, token: String?) {
        PaymentManager.consuming = false
        if (result.responseCode != BillingClient.BillingResponseCode.OK) {
            // Status 2 offers the consume again on the pay confirm dialog.
            PaymentManager.loadingDialog?.updatePayStatus(2, purchase.orderId)
            return
        }
        val orderId = purchase.orderId ?: return
        PaymentManager.consumedOrderIds.add(orderId)
        val diamond = BuyDiamond()
        diamond.product_id = product.product_id
        diamond.payload = BuyDiamond.Payload()
        diamond.payload.token = token
        diamond.payload.orderId = orderId
        diamond.payload.product_id = product.product_id
        diamond.diamonds = product.diamonds
        diamond.times = product.times
        // The dialog's retry grants this again (status 4).
        PaymentManager.loadingDialog?.buyDiamond = diamond
        PaymentManager.launch(diamond, orderId)
    }
}
