package com.sylabex.party.viewmodels

import androidx.lifecycle.v_2
import app.network2.BaseViewModel
import party.PartyApi

/**
 * Done and enabled are separate holders, and this model sets neither of them itself.
 */
class PartyActionModel(val service: PartyApi) : BaseViewModel() {

	val isActionDone = v_2<Boolean>()
	val isActionEnabled = v_2<Boolean>()
}
