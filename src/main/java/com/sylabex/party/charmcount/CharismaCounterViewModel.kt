package com.sylabex.party.charmcount

import androidx.lifecycle.MutableLiveData
import base.BaseViewModel
import com.sylabex.party.message.handler.CharismaCounterContributors
import partyapi.PartyService

/**
 * Declares state holders only; this model makes no requests itself.
 */
class CharismaCounterViewModel(
    val service: PartyService
) : BaseViewModel() {
    val refreshSignal = MutableLiveData<Any>()
    val contributors = MutableLiveData<CharismaCounterContributors>()
}
