/*
 * Sends a check-in for one benefit slot and publishes the reward from the response, while
 * benefitItems is never filled here.
 */
package com.sylabex.party.dailybenefits

import androidx.lifecycle.MutableLiveData
import app.network2.BaseViewModel
import com.sylabex.party.entity.PribeNiaItem
import party.PartyApi

class PartyDailyBenefitsViewModel(
    val service: PartyApi
) : BaseViewModel() {
    val benefitItems = MutableLiveData<List<PribeNiaItem>>()
    val rewardItem = MutableLiveData<PribeNiaItem>()

    fun checkInPribeNia(index: Int) {
        val params = HashMap<String, Any>()
        // The slot number is sent under the "index" key.
        params["index"] = index
        launchRequest({
            service.checkInPribeNia(params)
        }, {
            // Only the reward field of the response reaches observers, and each check-in replaces
            // the last reward.
            rewardItem.setValue(it.reward)
        }, null)
    }
}
