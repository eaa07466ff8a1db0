/*
 * Holds a PartyApi handle and four LiveData slots for match data; nothing here sends requests or
 * posts values.
 */
package com.sylabex.party.matching

import androidx.lifecycle.MutableLiveData
import com.sylabex.party.redpacket.PartyMatchResultInfo
import com.sylabex.party.redpacket.PartyPackageInfo
import app.network2.BaseViewModel
import party.PartyApi

class PartyMatchViewModel(val service: PartyApi) : BaseViewModel() {
    val packageInfo = MutableLiveData<PartyPackageInfo>()
    /**
     * Typed Any, so observers must cast whatever arrives.
     */
    val matchStatus = MutableLiveData<Any>()
    val matchResult = MutableLiveData<PartyMatchResultInfo>()
    val matchEvent = MutableLiveData<Any>()
}
