/*
 * Runs after a gift send succeeds. It posts the results, lowers the local diamond balance, logs a
 * send_success event, and removes or shows the combo view. For a single receiver it also posts a
 * GiftRecord on EventBus.
 */
package party.gift2

import analytics.GAEvent
import com.sylabex.bill.PaymentManager
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.party.entity.Gift
import com.sylabex.party.gift.combo.PartyGiftComboController

// File: SendGiftSuccessLambda — 礼物发送成功回调
class SendGiftSuccessLambda(
    private val model: PartyGiftViewModel,
    private val diamondCost: Int,
    private val gift: Gift,
    private val params: Map<String, Any>,
    private val source: String,
    private val receivers: List<UserInfo>
) : Function1<List<UserInfo>, Unit> {
    override fun invoke(results: List<UserInfo>) {
        model.sendResults.postValue(results)
        // The balance is reduced locally rather than fetched again, e.g. 500 diamonds minus a cost
        // of 30 gives 470.
        PaymentManager.updateDiamonds(PaymentManager.accountInfo.diamonds - diamondCost)
        PartyGiftViewModel.trackNewUserSendEvents(model)
        val event = GAEvent("send_gift")
        event.putString("action", "send_success")
        event.putString("type", "common_gift")
        event.track2()
        // Removes a combo view that belongs to a different gift before deciding whether to show
        // one for this gift.
        if (gift.id != PartyGiftComboController.currentGift?.id) {
            PartyGiftComboController.removeComboView()
        }
        if (gift.is_combo_gift) {
            val giftNum = params["gift_num"]
            val receiversObj = params["receivers"]
            // A missing or non-list receivers entry counts as 0.
            val receiversSize = (if (receiversObj is List<*>) receiversObj.size else null) ?: 0
            // The combo view appears only for one gift to one receiver, and gift_num must be an
            // Int, so a String "1" does not match.
            if ((giftNum as? Int) == 1 && receiversSize == 1) {
                PartyGiftComboController.show(diamondCost, gift, source, receivers, params)
            }
        }
        // Checks the constructor's receivers list, not results; the size check alone already rules
        // out an empty list.
        if (receivers.isNotEmpty() && receivers.size == 1) {
            gift.played = false
            org.greenrobot.eventbus.EventBus.getDefault().post(GiftRecord(gift, LoginModel.currentUser, receivers[0], source))
        }
    }
}
