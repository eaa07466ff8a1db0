/*
 * Pairs a PartyApi handle with two Boolean LiveData flags for whether an action finished and
 * whether it is allowed.
 */
package com.sylabex.party.viewmodels

import androidx.lifecycle.MutableLiveData
import app.network2.BaseViewModel
import party.PartyApi

class PartyActionModel(val service: PartyApi) : BaseViewModel() {

	val isActionDone = MutableLiveData<Boolean>()
	val isActionEnabled = MutableLiveData<Boolean>()
}
