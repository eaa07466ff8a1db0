/*
 * Holds PartyApi and three Boolean LiveData fields for lock success, unlock success and fee
 * status, and defines no methods.
 */
package com.sylabex.party.viewmodels

import androidx.lifecycle.MutableLiveData
import app.network2.BaseViewModel
import party.PartyApi

class PartyLockRoomViewModel (val service: PartyApi) : BaseViewModel() {
    val lockSuccessData = MutableLiveData<Boolean>()
    val unlockSuccessData = MutableLiveData<Boolean>()
    val feeStatus = MutableLiveData<Boolean>()
}
