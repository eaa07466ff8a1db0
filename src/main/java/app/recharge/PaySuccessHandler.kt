/*
 * Success callback for a purchase order. It tracks the server success event, removes the order
 * from the persisted consumed-purchase list, sets loading status 3, refreshes diamonds or product
 * times and posts an IdHolder event. For users registered within 30 days, it also sends AppsFlyer
 * purchase events with price data from the product's SkuDetails. It then posts the extra event
 * that two products need.
 */
package app.recharge

import analytics.GAEvent
import app.core2.TimeUtils
import app.util3.AppUtils
import app.util3.JsonUtils
import app.util3.MmkvStore
import app.util3.logMessage
import com.android.billingclient.api.SkuDetails
import com.appsflyer.AppsFlyerLib
import com.sylabex.OfoApp
import com.sylabex.bill.BuyDiamond
import com.sylabex.bill.PaymentManager
import com.sylabex.ofo.business.login.LoginModel
import im.model.IdHolder
import org.json.JSONException
import party.dialog.BuyLuckyBagSuccessEvent
import party.dialog.SmallGiftPackSuccessEvent
import analytics2.AnalyticsManager

internal class PaySuccessHandler(private val diamond: BuyDiamond, private val orderId: String) : Function1<Any?, Unit> {
    override operator fun invoke(it: Any?) {
        val event = GAEvent("server_pay_coin_success")
        event.put("order_id", orderId)
        event.track()

        // Only the first entry with this orderId is removed; the loop breaks at once so it never
        // goes on iterating the list it changed, and the remaining list is saved as JSON.
        for (purchase in PaymentManager.consumeSuccessPurchases) {
            if (purchase.orderId == orderId) {
                PaymentManager.consumeSuccessPurchases.remove(purchase)
                MmkvStore.putUserString("consume_success_purchase", JsonUtils.toJson2(PaymentManager.consumeSuccessPurchases))
                break
            }
        }
        // PayFailureHandler sets this same status 3 on its -101 path and sets status 4 for other
        // failures.
        PaymentManager.loadingDialog?.updatePayStatus(3, orderId)

        // A positive diamonds count refreshes the account balance; zero or less updates the
        // product's purchase times instead.
        if (diamond.diamonds > 0) {
            PaymentManager.updateAccountInfo()
        } else {
            PaymentManager.updateOtherProductTimes(diamond.times, diamond.product_id)
        }
        org.greenrobot.eventbus.EventBus.getDefault().post(IdHolder(diamond.product_id))

        // Purchases of users registered within the last 30 or 7 days are reported to AppsFlyer
        val isNew = (TimeUtils.nowSeconds() - LoginModel.user.create_time <= 2592000)
        if (isNew || TimeUtils.nowSeconds() - LoginModel.user.create_time <= 604800) {
            // If the product is unknown or reading skuDetails throws, skuDetails stays null and
            // the events go out with only the two user ids.
            val product = PaymentManager.findProductById(diamond.product_id)
            var skuDetails: SkuDetails? = null
            if (product != null) {
                try {
                    // skuJson is filled from the SKU cache by skuDetails; read unfilled it threw.
                    skuDetails = product.skuDetails
                } catch (e2: JSONException) {
                    logMessage("PaymentManager.reportPaySuccessEvent", e2.localizedMessage)
                }
            }
            val eventValues = HashMap<String, Any?>()
            eventValues["af_customer_user_id"] =
                AnalyticsManager.getLazyInstance().sdk.distinctId
            eventValues["ta_account_id"] = LoginModel.user.user_id
            if (skuDetails != null) {
                eventValues["af_currency"] = skuDetails.priceCurrencyCode
                eventValues["currency"] = skuDetails.priceCurrencyCode
                // 4990000 micros gives 4.99.
                val price = skuDetails.priceAmountMicros / 1000000.0
                eventValues["af_revenue"] = price
                eventValues["revenue"] = price
                eventValues["af_order_id"] = orderId ?: ""
                val skuId = skuDetails.sku
                eventValues["af_content_id"] = skuId
                eventValues["af_quantity"] = 1
            }
            // For a user created 10 days ago, only af_purchase_30 is sent; one created 3 days ago
            // gets both events, each with the same values.
            if (TimeUtils.nowSeconds() - LoginModel.user.create_time <= 2592000) {
                AppUtils.logEvent("af_purchase_30")
                AppsFlyerLib.getInstance().logEvent(OfoApp.appContext, "af_purchase_30", eventValues)
            }
            if (TimeUtils.nowSeconds() - LoginModel.user.create_time <= 604800) {
                AppUtils.logEvent("af_purchase_7")
                AppsFlyerLib.getInstance().logEvent(OfoApp.appContext, "af_purchase_7", eventValues)
            }
        }
        // Only these two product ids post an extra event; other products post nothing more.
        when (diamond.product_id) {
            "unpay_lucky_bags" -> org.greenrobot.eventbus.EventBus.getDefault().post(BuyLuckyBagSuccessEvent())
            "small_gift_pack" -> org.greenrobot.eventbus.EventBus.getDefault().post(SmallGiftPackSuccessEvent())
        }
    }
}
