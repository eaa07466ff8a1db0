package com.sylabex.party.dailytask

import androidx.lifecycle.v_2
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
    val signInReward = v_2<DailyTaskSignInRewardInfo>()
    val signInResult = v_2<DailyTaskSignInResult>()
    val taskList = v_2<DailyTaskListInfo>()
    val diamondAccount = v_2<GreenDiamondAccount>()
    val redemptionStore = v_2<RedemptionStoreInfo>()
    /**
     * Unlike every other holder in this model, redemptionItems is an EventLiveData rather than
     * v_2.
     */
    val redemptionItems = EventLiveData<RedemptionStoreItemInfo>()
    val redemptionRecords = v_2<RedemptionRecordResult>()
    val refreshSignal = v_2<Any>()

    /**
     * Publishes the whole task list response to taskList.
     */
    fun getDailyTaskList() {
        launchRequest({
            service.getDailyTaskList()
        }, {
            taskList.k(it)
        }, null)
    }

    /**
     * Publishes the account response to diamondAccount; the remaining holders are never set in
     * this class.
     */
    fun getGreenDiamondAccount() {
        launchRequest({
            service.getGreenDiamondAccount()
        }, {
            diamondAccount.k(it)
        }, null)
    }
}
