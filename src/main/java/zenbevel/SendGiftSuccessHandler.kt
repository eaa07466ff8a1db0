/*
 * Runs after a gift send succeeds. It publishes the results, lowers the local diamond balance and
 * logs account-age and send analytics events. It then updates the combo view and, for a single
 * receiver, posts a gift record.
 */
package zenbevel

import analytics.GAEvent
import analytics2.AnalyticsManager
import app.core2.TimeUtils
import app.util3.AppUtils
import com.appsflyer.AppsFlyerLib
import com.sylabex.OfoApp
import com.sylabex.bill.PaymentManager
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.party.entity.Gift
import com.sylabex.party.entity.SendGiftResult
import com.sylabex.party.gift.combo.PartyGiftComboController
import party.gift2.GiftRecord

class SendGiftSuccessHandler(private val model: ZenbeVelModel, private val amount: Int, private val gift: Gift, private val params: HashMap<String, Any>, private val sessionId: String, private val receivers: ArrayList<UserInfo>) :
    Function1<List<SendGiftResult>, Unit> {
    override fun invoke(results: List<SendGiftResult>) {
        model.giftsLiveData.setValue(results)
        // The balance is lowered locally by amount: 500 diamonds with an amount of 30 becomes 470.
        val newAmount: Long = PaymentManager.accountInfo.diamonds - amount
        PaymentManager.updateDiamonds(newAmount)
        // 2592000 seconds is 30 days and 604800 is 7 days. An account made 3 days ago logs both
        // events, and one made 10 days ago logs only the 30-day event.
        if (LoginModel.currentUser.create_time + 2592000L > TimeUtils.currentSeconds() ||
            LoginModel.currentUser.create_time + 604800L > TimeUtils.currentSeconds()
        ) {
            val map: MutableMap<String, Any> = HashMap()
            val distinctId: String = AnalyticsManager.getInstance().getSdk().getDistinctId()
            map["af_customer_user_id"] = distinctId
            map["ta_account_id"] = LoginModel.currentUser.user_id
            if (LoginModel.currentUser.create_time + 2592000L > TimeUtils.currentSeconds()) {
                AppUtils.logEvent("af_send gift_30")
                AppsFlyerLib.getInstance().logEvent(OfoApp.appContext, "af_send gift_30", map)
            }
            if (LoginModel.currentUser.create_time + 604800L > TimeUtils.currentSeconds()) {
                AppUtils.logEvent("af_send gift_7")
                AppsFlyerLib.getInstance().logEvent(OfoApp.appContext, "af_send gift_7", map)
            }
        }
        val gaEvent: GAEvent = GAEvent("send_gift")
        gaEvent.putString("action", "send_success")
        gaEvent.putString("type", "common_gift")
        gaEvent.track()
        // A gift different from the combo controller's current gift removes the existing combo
        // view.
        if (gift.id != PartyGiftComboController.currentGift?.id) {
            PartyGiftComboController.removeComboView()
        }
        if (gift.is_combo_gift) {
            // The combo view shows only for a combo gift sent with gift_num 1 to exactly one
            // receiver in the request parameters.
            if ((params["gift_num"] == 1)) {
                val receiverList: List<*>? = params["receivers"] as? List<*>
                if (receiverList != null && (receiverList.size == 1)) {
                    PartyGiftComboController.show(amount, gift, sessionId, receivers, params)
                }
            }
        }
        // played is cleared before a record for the only receiver is posted on the event bus.
        if (!receivers.isEmpty() && (receivers.size == 1)) {
            gift.played = false
            org.greenrobot.eventbus.EventBus.getDefault().post(GiftRecord(gift, LoginModel.currentUser, receivers[0], sessionId))
        }
    }
}
