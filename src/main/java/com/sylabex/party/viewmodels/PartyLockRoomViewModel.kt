package com.sylabex.party.viewmodels

import androidx.lifecycle.v_2
import app.network2.BaseViewModel
import party.PartyApi

/**
 * Lock and unlock results go to separate holders.
 */
class PartyLockRoomViewModel (val service: PartyApi) : BaseViewModel() {
    val lockSuccessData = v_2<Boolean>()
    val unlockSuccessData = v_2<Boolean>()
}
