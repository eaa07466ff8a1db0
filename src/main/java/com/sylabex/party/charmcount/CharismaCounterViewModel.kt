/*
 * Gives the charisma counter two observable holders, one for refresh signals and one for
 * contributors, and this class sets neither.
 */
package com.sylabex.party.charmcount

import androidx.lifecycle.MutableLiveData
import app.network2.BaseViewModel
import com.sylabex.party.message.handler.CharismaCounterContributors
import party.PartyApi

class CharismaCounterViewModel(
    val service: PartyApi
) : BaseViewModel() {
    val refreshSignal = MutableLiveData<Any>()
    val contributors = MutableLiveData<CharismaCounterContributors>()
}
