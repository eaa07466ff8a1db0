/*
 * Error callback for a purchase order. Code -101 repeats PaySuccessHandler's steps without the
 * AppsFlyer reporting and posts IdHolder first. Any other code posts PayFailedEvent, sets loading
 * status 4 and shows the error text.
 */
package app.recharge

import analytics.GAEvent
import app.ui2.showMessage
import app.util3.JsonUtils
import app.util3.MmkvStore
import com.sylabex.bill.BuyDiamond
import com.sylabex.bill.PaymentManager
import com.sylabex.ofo.network.LitNetError
import im.model.IdHolder
import im.model.PayFailedEvent
import party.dialog.BuyLuckyBagSuccessEvent
import party.dialog.SmallGiftPackSuccessEvent

internal class PayFailureHandler(private val diamond: BuyDiamond, private val orderId: String) :
    Function1<LitNetError, Unit> {
    override operator fun invoke(error: LitNetError) {
        // Error code -101 is handled like a successful payment
        if (error.code == -101) {
            org.greenrobot.eventbus.EventBus.getDefault().post(IdHolder(diamond.product_id))
            // Only the first matching order is removed, and breaking right after keeps the loop
            // from iterating the list it just changed; the remaining list is saved again as JSON.
            for (purchase in PaymentManager.consumeSuccessPurchases) {
                if (purchase.orderId == orderId) {
                    PaymentManager.consumeSuccessPurchases.remove(purchase)
                    MmkvStore.putUserString(
                        "consume_success_purchase",
                        JsonUtils.toJson2(PaymentManager.consumeSuccessPurchases)
                    )
                    break
                }
            }

            val event = GAEvent("server_pay_coin_success")
            event.put("order_id", orderId)
            event.track()

            // Status 3 is the same value PaySuccessHandler sets on success.
            PaymentManager.loadingDialog?.updatePayStatus(3, orderId)

            // Zero or fewer diamonds takes the product-times update instead of the balance
            // refresh.
            if (diamond.diamonds > 0) {
                PaymentManager.updateAccountInfo()
            } else {
                PaymentManager.updateOtherProductTimes(diamond.times, diamond.product_id)
            }
            when (diamond.product_id) {
                "unpay_lucky_bags" -> org.greenrobot.eventbus.EventBus.getDefault().post(BuyLuckyBagSuccessEvent())
                "small_gift_pack" -> org.greenrobot.eventbus.EventBus.getDefault().post(SmallGiftPackSuccessEvent())
            }
        } else {
            org.greenrobot.eventbus.EventBus.getDefault().post(PayFailedEvent())
            PaymentManager.loadingDialog?.updatePayStatus(4, orderId)
            // A null message shows nothing.
            error.message?.showMessage(0, 7)
        }
    }

}
