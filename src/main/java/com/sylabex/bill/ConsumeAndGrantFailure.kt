/*
 * Reacts to a failed grant only when the error code is -101. In that case it drops the matching
 * purchase from PaymentManager.consumeSuccessPurchases, saves the rest as JSON, and logs an
 * analytics event with that code.
 */
package com.sylabex.bill

import analytics.GAEvent
import app.util3.JsonUtils
import app.util3.MmkvStore
import com.sylabex.ofo.network.LitNetError

class ConsumeAndGrantFailure(val diamond: BuyDiamond, val orderId: String?) : (LitNetError) -> Unit {
    override fun invoke(p1: LitNetError) {
        if (p1.code == -101) {
            // Only the first entry whose orderId is equal is removed, and iteration stops right
            // after the change; a null orderId matches an entry whose orderId is null.
            run breaking@{
                PaymentManager.consumeSuccessPurchases.forEach {
                    if (it.orderId == orderId) {
                        PaymentManager.consumeSuccessPurchases.remove(it)
                        MmkvStore.putUserString("consume_success_purchase", JsonUtils.toJson(PaymentManager.consumeSuccessPurchases))
                        return@breaking
                    }
                }
            }

            val e = GAEvent("auto_grant_server_product")
            e.putString("order_id", diamond.payload!!.orderId)
            e.putString("product_id", diamond.payload!!.product_id)
            e.putInt(-101, "code")
            e.track2()
        }
    }
}
