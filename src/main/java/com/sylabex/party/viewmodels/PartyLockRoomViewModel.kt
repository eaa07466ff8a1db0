package com.sylabex.party.viewmodels

import androidx.lifecycle.MutableLiveData
import li.BaseViewModel
import mi.PartyService

/**
 * Lock and unlock results go to separate holders.
 */
class PartyLockRoomViewModel (val service: PartyService) : BaseViewModel() {
    val lockSuccessData = MutableLiveData<Boolean>()
    val unlockSuccessData = MutableLiveData<Boolean>()
}
