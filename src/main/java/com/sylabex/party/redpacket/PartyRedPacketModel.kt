package com.sylabex.party.redpacket

import androidx.lifecycle.MutableLiveData
import base.BaseViewModel
import api.PartyService

/**
 * Success and received are separate Boolean holders; neither is derived from the other here.
 */
class PartyRedPacketModel(val service: PartyService) : BaseViewModel() {
    val isSuccess = MutableLiveData<Boolean>()
    val redPacketUsers = MutableLiveData<List<String>>()
    val isReceived = MutableLiveData<Boolean>()
}
