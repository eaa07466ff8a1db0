/*
 * Keeps a PartyApi handle and LiveData slots for a red packet's outcome, users and received flag;
 * none are posted here.
 */
package com.sylabex.party.redpacket

import androidx.lifecycle.MutableLiveData
import app.network2.BaseViewModel
import party.PartyApi

class PartyRedPacketModel(val service: PartyApi) : BaseViewModel() {
    val isSuccess = MutableLiveData<Boolean>()
    val redPacketUsers = MutableLiveData<List<String>>()
    val isReceived = MutableLiveData<Boolean>()
}
