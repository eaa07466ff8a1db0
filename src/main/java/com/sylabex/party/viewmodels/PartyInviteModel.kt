/*
 * Holds PartyApi together with LiveData for an invite list and a single party member, and defines
 * no methods.
 */
package com.sylabex.party.viewmodels

import androidx.lifecycle.MutableLiveData
import com.sylabex.party.entity.InviteList
import com.sylabex.party.entity.PartyMember
import app.network2.BaseViewModel
import party.PartyApi

class PartyInviteModel(val service: PartyApi) : BaseViewModel() {
    val inviteListData = MutableLiveData<InviteList>()
    val memberData = MutableLiveData<PartyMember>()

}
