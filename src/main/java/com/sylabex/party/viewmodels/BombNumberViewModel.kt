/*
 * Holds a PartyApi handle and six untyped LiveData slots for number, result, bomb, history, error
 * and status state; nothing here posts them.
 */
package com.sylabex.party.viewmodels

import androidx.lifecycle.MutableLiveData
import app.network2.BaseViewModel
import party.PartyApi

class BombNumberViewModel(val service: PartyApi) : BaseViewModel() {
	val numberState = MutableLiveData<Any>()
	val resultState = MutableLiveData<Any>()
	val bombState = MutableLiveData<Any>()
	val historyState = MutableLiveData<Any>()
	val errorLiveData = MutableLiveData<Any>()
	val statusLiveData = MutableLiveData<Any>()
}
