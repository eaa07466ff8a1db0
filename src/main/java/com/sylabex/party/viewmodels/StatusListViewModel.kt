package com.sylabex.party.viewmodels

import androidx.lifecycle.MutableLiveData
import api.PartyService
import base.BaseViewModel
import com.sylabex.party.entity.LoveStatusItem

class StatusListViewModel(private val service: PartyService) : BaseViewModel() {

    /**
     * Starts as an empty list, not unset. Entries may be null.
     */
    val statusItems = MutableLiveData<MutableList<LoveStatusItem?>>(mutableListOf())

}
