package com.sylabex.party.matching

import androidx.lifecycle.v_2
import com.sylabex.party.redpacket.PartyMatchResultInfo
import com.sylabex.party.redpacket.PartyPackageInfo
import app.network2.BaseViewModel
import party.PartyApi

/**
 * matchStatus and matchEvent are typed Any, so observers must know what each one carries.
 */
class PartyMatchViewModel(val service: PartyApi) : BaseViewModel() {
    val packageInfo = v_2<PartyPackageInfo>()
    val matchStatus = v_2<Any>()
    val matchResult = v_2<PartyMatchResultInfo>()
    val matchEvent = v_2<Any>()
}
