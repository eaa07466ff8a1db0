/*
 * After a successful grant, removes the purchase from PaymentManager.consumeSuccessPurchases and
 * saves the rest. It then refreshes data in the background and records an analytics event with
 * code 0.
 */
package com.sylabex.bill

import kotlinx.coroutines.GlobalScope
import analytics.GAEvent
import app.network.launchInScope
import app.recharge.AutoTryBuyCheckTask
import app.recharge.AutoTryBuyLoginTask
import app.recharge.UserInfoUpdateCallback
import app.util3.JsonUtils
import app.util3.MmkvStore

class ConsumeAndGrantSuccess constructor(val diamond: BuyDiamond, val orderId: String?) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        run breaking@{
            PaymentManager.consumeSuccessPurchases.forEach {
                if (it.orderId == orderId) {
                    PaymentManager.consumeSuccessPurchases.remove(it)
                    MmkvStore.putUserString("consume_success_purchase", JsonUtils.toJson(PaymentManager.consumeSuccessPurchases))
                    return@breaking
                }
            }
        }
        // Products with times above zero refresh through AutoTryBuyLoginTask into
        // UserInfoUpdateCallback. The others run AutoTryBuyCheckTask, whose result
        // AccountInfoHandler stores and passes on to the diamond listeners.
        if (diamond.times > 0) {
            launchInScope(GlobalScope, { AutoTryBuyLoginTask()() }, UserInfoUpdateCallback, null)
        } else {
            launchInScope(GlobalScope, { AutoTryBuyCheckTask()() }, AccountInfoHandler, null)
        }

        val e = GAEvent("auto_grant_server_product")
        // payload must be non-null here, or the !! throws.
        e.putString("order_id", diamond.payload!!.orderId)
        e.putString("product_id", diamond.payload!!.product_id)
        e.putInt(0, "code")
        e.track2()
    }
}
