package com.sylabex.party.viewmodels

import androidx.lifecycle.v_2
import app.network2.BaseViewModel
import api.PartyService

/**
 * Done and enabled are separate holders, and this model sets neither of them itself.
 */
class PartyActionModel(val service: PartyService) : BaseViewModel() {

	val isActionDone = v_2<Boolean>()
	val isActionEnabled = v_2<Boolean>()
}
