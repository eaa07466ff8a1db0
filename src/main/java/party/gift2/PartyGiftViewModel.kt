/*
 * Holds the party gift screen's state in LiveData fields and sends gifts and rings through the
 * PartyApi service. It registers itself as a PaymentManager diamond listener when created and
 * unregisters in onCleared. sendGift and sendRing follow the same path: they tag the request map
 * with a source, call the service through launchWithResult, and on success publish the result.
 * They then reset the gift's played flag and post a GiftRecord on EventBus, with the current
 * user's virtual identity as sender. Last, they lower the diamond balance by the cost and log
 * analytics events.
 */
package party.gift2

import analytics.GAEvent
import analytics2.AnalyticsManager
import androidx.lifecycle.MutableLiveData
import app.core2.TimeUtils
import app.network2.BaseViewModel
import party.PartyApi
import app.util3.AppUtils
import com.appsflyer.AppsFlyerLib
import com.sylabex.OfoApp
import com.sylabex.bill.PaymentManager
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.party.entity.Gift
import com.sylabex.party.entity.PartyPrivilegedGifts
import com.sylabex.party.entity.PartySuitGiftInfo
import com.sylabex.party.entity.SendGiftResult
import org.greenrobot.eventbus.EventBus

class PartyGiftViewModel(val service: PartyApi) : BaseViewModel(), PaymentManager.DiamondListener {
    val gifts = MutableLiveData<List<Gift>>()
    val featuredGifts = MutableLiveData<List<Gift>>()
    val bagGifts = MutableLiveData<List<Gift>>()
    val specialGifts = MutableLiveData<List<Gift>>()
    val sendResults = MutableLiveData<List<SendGiftResult>>()
    val lastSendResult = MutableLiveData<SendGiftResult>()
    val updateTime = MutableLiveData<Long>()
    val privilegedGifts = MutableLiveData<PartyPrivilegedGifts>()
    val suitGifts = MutableLiveData<List<PartySuitGiftInfo>>()

    /**
     * Pairs with removeListener in onCleared; while registered, onUpdate receives diamond balance
     * changes.
     */
    init {
        PaymentManager.addListener(this)
    }

    // Reports a sent gift to AppsFlyer for accounts created within the last 30 or 7 days.
    private fun trackNewUserSendEvents(viewModel: PartyGiftViewModel) {
        // 60 * 60 * 24 * 30 is 2,592,000 seconds. The 30-day test is true whenever the 7-day test
        // is, so an account 3 days old logs both events, one 10 days old logs only the 30-day
        // event, and older accounts log none.
        if (LoginModel.currentUser.create_time + 60 * 60 * 24 * 30 > TimeUtils.currentTimeSeconds() || LoginModel.currentUser.create_time + 60 * 60 * 24 * 7 > TimeUtils.currentTimeSeconds()) {
            // Both events are sent with this same map of identifiers.
            val maps: MutableMap<String, Any> = java.util.HashMap()
            maps["af_customer_user_id"] =
                AnalyticsManager.getInstance().getSdk().getDistinctId()
            maps["ta_account_id"] = LoginModel.currentUser.user_id
            if (LoginModel.currentUser.create_time + 60 * 60 * 24 * 30 > TimeUtils.currentTimeSeconds()) {
                AppUtils.logEvent("af_send gift_30")
                AppsFlyerLib.getInstance()
                    .logEvent(OfoApp.appContext, "af_send gift_30", maps)
            }
            if (LoginModel.currentUser.create_time + 60 * 60 * 24 * 7 > TimeUtils.currentTimeSeconds()) {
                AppUtils.logEvent("af_send gift_7")
                AppsFlyerLib.getInstance()
                    .logEvent(OfoApp.appContext, "af_send gift_7", maps)
            }
        }
    }

    /**
     * Sends one gift to the receivers described by map; cost is the diamond amount taken off the
     * balance after success.
     */
    fun sendGift(
        cost: Int,
        gift: Gift,
        showPage: String,
        receivers: List<UserInfo>,
        map: MutableMap<String, Any>,
    ) {
        // Maps the page the gift was sent from to the tracking source.
        val source = when (showPage) {
            "party" -> "party"
            "homepage" -> "homepage"
            "chat" -> "im"
            else -> "party"
        }
        (map as HashMap<String, Any>)["source"] = source
        launchWithResult({
            service.sendGifts(map!!)
        }, { result ->
            result.lastOrNull()?.let { lastSendResult.setValue(it) }
            // The outfit's confirm dialog closes on the whole result.
            sendResults.setValue(result)
            // Changes the caller's Gift instance, not a copy.
            gift.played = false

            // The sender is built from the virtual identity, so user_id holds virtual_uid rather
            // than the account's user_id.
            val senderInfo = LoginModel.currentUser.virtual_user_info
            val sender = UserInfo().apply {
                user_id = senderInfo.virtual_uid
                nickname = senderInfo.nickname
                avatar = senderInfo.avatar
            }
            // The record names only the first receiver, even when several were passed.
            val giftRecord =
                GiftRecord(gift, sender, receivers[0], showPage)
            EventBus.getDefault().post(giftRecord)
            // The new balance is the current PaymentManager.accountInfo.diamonds minus cost, e.g.
            // 500 - 120 = 380.
            PaymentManager.updateDiamonds(PaymentManager.accountInfo.diamonds - cost)
            trackNewUserSendEvents(this)

            GAEvent("send_gift").apply {
                putString("action", "send_success")
                putString("type", "user_gift")
            }.track2()
        }, { })
    }

    /**
     * Unregisters the listener added in init.
     */
    override fun onCleared() {
        super.onCleared()
        PaymentManager.removeListener(this)
    }

    /** The gift tab's gifts for showPage, into gifts. */
    fun getGifts(showPage: String) = launchWithResult(GiftsFetcher(this, showPage), GiftListConsumer(this), null)

    /** The privilege tab's gifts for showPage, into privilegedGifts. */
    fun getPrivilegeGifts(showPage: String) = launchWithResult({ fetchPrivileges(showPage) }, GiftsConsumer(this), null)

    /**
     * Stores the new diamond count itself in updateTime, so observers get the balance value.
     */
    override fun onUpdate(diamonds: Long) {
        updateTime.setValue(diamonds)
    }

    /**
     * Works like sendGift, but the service returns one result, the receiver may be null, and the
     * analytics type is ring_gift.
     */
    fun sendRing(
        cost: Int,
        gift: Gift,
        showPage: String,
        infos: List<UserInfo>,
        map: MutableMap<String, Any>,
    ) {
        // Maps the page the ring was sent from to the tracking source.
        val source = when (showPage) {
            "party" -> "party"
            "homepage" -> "homepage"
            "chat" -> "im"
            else -> "party"
        }
        // Writes directly into the caller's map, which keeps the source entry afterwards.
        map["source"] = source
        launchWithResult({
            service.sendRing(map!!)
        }, { result ->
            lastSendResult.setValue(result)
            gift.played = false

            val senderInfo = LoginModel.currentUser.virtual_user_info
            val sender = UserInfo().apply {
                user_id = senderInfo.virtual_uid
                nickname = senderInfo.nickname
                avatar = senderInfo.avatar
            }
            // getOrNull gives a null receiver when infos is empty.
            val giftRecord =
                GiftRecord(gift, sender, infos.getOrNull(0), showPage)
            EventBus.getDefault().post(giftRecord)
            PaymentManager.updateDiamonds(PaymentManager.accountInfo.diamonds - cost)
            trackNewUserSendEvents(this)

            GAEvent("send_gift").apply {
                putString("action", "send_success")
                putString("type", "ring_gift")
            }.track2()
        }, null)
    }
}
