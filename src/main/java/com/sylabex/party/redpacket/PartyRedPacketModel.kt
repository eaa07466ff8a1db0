package com.sylabex.party.redpacket

import androidx.lifecycle.v_2
import app.network2.BaseViewModel
import party.PartyApi

/**
 * Success and received are separate Boolean holders; neither is derived from the other here.
 */
class PartyRedPacketModel(val service: PartyApi) : BaseViewModel() {
    val isSuccess = v_2<Boolean>()
    val redPacketUsers = v_2<List<String>>()
    val isReceived = v_2<Boolean>()
}
