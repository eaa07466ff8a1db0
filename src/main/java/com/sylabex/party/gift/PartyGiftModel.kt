/*
 * Exposes LiveData for gift lists, send results, privileged and suit gifts, and the coin balance
 * for the party gift panel. The coin balance is not fetched here: the model registers itself with
 * BillManager when it is created and copies each pushed balance into coinBalance until onCleared
 * unregisters it. The companion reports a gift send to AppsFlyer for recently created accounts.
 */
package com.sylabex.party.gift

import androidx.lifecycle.MutableLiveData
import com.appsflyer.AppsFlyerLib
import com.sylabex.OfoApp
import com.sylabex.bill.BillManager
import com.sylabex.ofo.business.login.LoginModel as UserManager
import com.sylabex.party.entity.Gift
import com.sylabex.party.entity.PartyPrivilegedGifts
import com.sylabex.party.entity.PartySuitGiftInfo
import com.sylabex.party.entity.SendGiftResult
import app.core2.TimeUtils as TimeUtil
import app.util3.LogHelper as LogUtil
import app.network2.BaseViewModel
import party.PartyApi
import qe.GAModel
import java.util.HashMap

class PartyGiftModel constructor(service: PartyApi) : BaseViewModel(),
    BillManager.BalanceListener {

    private val service = service

    val firstGiftList = MutableLiveData<List<Gift>>()
    val secondGiftList = MutableLiveData<List<Gift>>()
    val thirdGiftList = MutableLiveData<List<Gift>>()
    val fourthGiftList = MutableLiveData<List<Gift>>()
    val sendGiftResults = MutableLiveData<List<SendGiftResult>>()
    val sendGiftResult = MutableLiveData<SendGiftResult>()
    val coinBalance = MutableLiveData<Long>()
    val privilegedGifts = MutableLiveData<PartyPrivilegedGifts>()
    val suitGiftInfos = MutableLiveData<List<PartySuitGiftInfo>>()
    /**
     * Registering in init means every instance must reach onCleared, or BillManager keeps a
     * reference to a cleared model.
     */
    init {
        BillManager.addBalanceListener(this)
    }

    companion object {
        @JvmStatic
        fun reportGiftToAppsFlyer(model: PartyGiftModel) {
            // create_time and currentSeconds are both in seconds, and 2592000 is 30 days. Since
            // any account younger than 7 days is also younger than 30, this test passes exactly
            // when the 30-day test below passes.
            if (UserManager.userInfo.create_time + 2592000 > TimeUtil.currentSeconds() || UserManager.userInfo.create_time + 7 * 24 * 60 * 60 > TimeUtil.currentSeconds()) {
                // 符合激活30天以内的用户条件
                val eventValue = HashMap<String, Any>()
                // Both events share this one map, so they carry the same user ids.
                val fireBaseUid = GAModel.getInstance().ssInstance.distinctId
                eventValue["af_customer_user_id"] = fireBaseUid
                eventValue["ta_account_id"] = UserManager.userInfo.user_id

                // Example: an account created 3 days ago logs both the 30-day and the 7-day
                // events. One created 10 days ago logs only the 30-day event.
                if (UserManager.userInfo.create_time + 2592000 > TimeUtil.currentSeconds()) {
                    LogUtil.log("af_send gift_30")
                    AppsFlyerLib.getInstance()
                        .logEvent(OfoApp.getContext(), "af_send gift_30", eventValue)
                }
                if (UserManager.userInfo.create_time + 7 * 24 * 60 * 60 > TimeUtil.currentSeconds()) {
                    LogUtil.log("af_send gift_7")
                    AppsFlyerLib.getInstance()
                        .logEvent(OfoApp.getContext(), "af_send gift_7", eventValue)
                }
            }
        }
    }

    /**
     * Unregisters the balance listener so BillManager stops calling onUpdate on a cleared model.
     */
    override fun onCleared() {
        super.onCleared()
        BillManager.removeBalanceListener(this)
    }

    /**
     * setValue is LiveData's main-thread setter, so BillManager must call this listener on the
     * main thread.
     */
    override fun onUpdate(balance: Long) {
        coinBalance.setValue(balance)
    }

}
