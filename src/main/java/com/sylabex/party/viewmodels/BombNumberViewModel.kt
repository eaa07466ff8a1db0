package com.sylabex.party.viewmodels

import androidx.lifecycle.v_2
import app.network2.BaseViewModel
import party.PartyApi

/**
 * All four states are typed Any, so each observer must know what is posted to it.
 */
class BombNumberViewModel(val service: PartyApi) : BaseViewModel() {
	val numberState = v_2<Any>()
	val resultState = v_2<Any>()
	val bombState = v_2<Any>()
	val historyState = v_2<Any>()
}
