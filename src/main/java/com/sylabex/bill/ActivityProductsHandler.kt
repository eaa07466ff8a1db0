/*
 * Marks the received products as activity products and makes them the whole of
 * PaymentManager.pinnedProducts. It then requests their SKU details, or leaves their ids in
 * pendingOtherIds when billingClient.m() is false.
 */
package com.sylabex.bill

import com.sylabex.OfoApp

object ActivityProductsHandler : (List<DiamondProduct>) -> Unit {
    override fun invoke(list: List<DiamondProduct>) {
        val skus = ArrayList<String>()
        list.forEach { it.isActivity = true }
        PaymentManager.pinnedProducts.let {
            it.clear()
            it.addAll(list)
            skus.addAll(it.map { it.product_id })
        }

        // Initializes PaymentManager while mmkv is still null, before billingClient is used.
        if (PaymentManager.mmkv == null) {
            PaymentManager.init(OfoApp.getAppContext())
        }

        if (PaymentManager.billingClient.m()) {
            PaymentManager.fetchSkuDetails(skus, 2, 4)
        } else {
            PaymentManager.pendingOtherIds = skus
        }
    }
}
