/*
 * Replaces PaymentManager.shownProducts with the received products and refreshes the pay setting.
 * It then requests SKU details for their ids, or stores the ids in pendingSkus when
 * billingClient.m() is false.
 */
package com.sylabex.bill

import com.sylabex.OfoApp

object ProductListHandler : (ProductList) -> Unit {
    override fun invoke(list: ProductList) {
        PaymentManager.shownProducts.run {
            clear()
            list.products.let {
                this.addAll(it)
            }
        }
        PaymentManager.refreshPaySetting()

        // The HashSet drops duplicate ids and does not keep their order.
        val mutableSetOf = PaymentManager.shownProducts.map { it.product_id }.toHashSet()
        if (PaymentManager.mmkv == null) {
            PaymentManager.init(OfoApp.getAppContext())
        }
        if (PaymentManager.billingClient.m()) {
            PaymentManager.fetchSkuDetails(mutableSetOf.toList(), 0, 6)
        } else {
            PaymentManager.pendingSkus = mutableSetOf
        }
    }
}
