/*
 * Holds the party API and exposes LiveData for a received-gift contributor summary and a list of
 * gift contributors, plus a private untyped LiveData.
 */
package com.sylabex.party.dialog.mine

import androidx.lifecycle.MutableLiveData
import app.network2.BaseViewModel
import party.PartyApi

class PartyMyGiftDetailModel(service:PartyApi) : BaseViewModel(){
    private val service = service
    val receiveContributor = MutableLiveData<PartyGiftReceiveContributor>()
    val giftContributors = MutableLiveData<List<GiftContributor>>()
    private val liveData = MutableLiveData<Any>()
}
