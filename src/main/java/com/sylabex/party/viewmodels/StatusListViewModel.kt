/*
 * Holds an observable list of status items that starts out empty, alongside the PartyApi service
 * it receives.
 */
package com.sylabex.party.viewmodels

import androidx.lifecycle.MutableLiveData
import party.PartyApi
import app.network2.BaseViewModel
import com.sylabex.party.entity.LoveStatusItem

class StatusListViewModel(val service: PartyApi) : BaseViewModel() {

    val statusItems = MutableLiveData<MutableList<LoveStatusItem?>>(mutableListOf())

}
