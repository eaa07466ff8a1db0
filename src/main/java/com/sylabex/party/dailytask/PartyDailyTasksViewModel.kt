/*
 * Backs the daily-task screens with one observable holder for each kind of data. Two loaders call
 * the service through launchRequest, and each writes only its own holder with setValue when the
 * call succeeds. The loaders share no state, so they can be called in any order. The sign-in,
 * redemption and refresh holders are not written by this class.
 */
package com.sylabex.party.dailytask

import androidx.lifecycle.MutableLiveData
import app.network2.BaseViewModel
import com.sylabex.party.entity.DailyTaskListInfo
import com.sylabex.party.entity.DailyTaskSignInResult
import com.sylabex.party.entity.DailyTaskSignInRewardInfo
import com.sylabex.party.entity.GreenDiamondAccount
import com.sylabex.party.entity.RedemptionRecordResult
import com.sylabex.party.entity.RedemptionStoreInfo
import com.sylabex.party.entity.RedemptionStoreItemInfo
import event.EventLiveData
import party.PartyApi

class PartyDailyTasksViewModel(
    val service: PartyApi
) : BaseViewModel() {
    val signInReward = MutableLiveData<DailyTaskSignInRewardInfo>()
    val signInResult = MutableLiveData<DailyTaskSignInResult>()
    val taskList = MutableLiveData<DailyTaskListInfo>()
    val diamondAccount = MutableLiveData<GreenDiamondAccount>()
    val redemptionStore = MutableLiveData<RedemptionStoreInfo>()
    /**
     * Unlike every other holder in this model, redemptionItems is an EventLiveData rather than
     * MutableLiveData.
     */
    val redemptionItems = EventLiveData<RedemptionStoreItemInfo>()
    val redemptionRecords = MutableLiveData<RedemptionRecordResult>()
    /**
     * Typed Any, so observers learn only that a value arrived.
     */
    val refreshSignal = MutableLiveData<Any>()

    fun getDailyTaskList() {
        launchRequest({
            service.getDailyTaskList()
        }, {
            // Each call replaces the stored list, so observers see only the latest response.
            taskList.setValue(it)
        }, null)
    }

    fun getGreenDiamondAccount() {
        launchRequest({
            service.getGreenDiamondAccount()
        }, {
            diamondAccount.setValue(it)
        }, null)
    }
}
