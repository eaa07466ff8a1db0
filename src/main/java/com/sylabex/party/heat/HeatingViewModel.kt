/*
 * Holds the party API and exposes LiveData for heating card prices, heat level, room heating
 * detail, the user's own heating card and an untyped state value.
 */
package com.sylabex.party.heat

import androidx.lifecycle.MutableLiveData
import app.network2.BaseViewModel
import party.PartyApi
import unnamed.HeatingCardPrice
import unnamed.HeatingRoomDetail
import unnamed.MyHeatingCardInfo

class HeatingViewModel (service: PartyApi) : BaseViewModel() {
    private val service = service
    val heatingCardPrices = MutableLiveData<List<HeatingCardPrice>>()
    val heatLevel = MutableLiveData<Int>()
    val roomDetail = MutableLiveData<HeatingRoomDetail>()
    val myHeatingCard = MutableLiveData<MyHeatingCardInfo>()
    val state = MutableLiveData<Any>()
}
