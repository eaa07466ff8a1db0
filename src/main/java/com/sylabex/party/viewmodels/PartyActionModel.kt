package com.sylabex.party.viewmodels

import androidx.lifecycle.MutableLiveData
import base.BaseViewModel
import api.PartyService

/**
 * Done and enabled are separate holders, and this model sets neither of them itself.
 */
class PartyActionModel(val service: PartyService) : BaseViewModel() {

	val isActionDone = MutableLiveData<Boolean>()
	val isActionEnabled = MutableLiveData<Boolean>()
}
