package com.sylabex.party.viewmodels

import androidx.lifecycle.MutableLiveData
import com.sylabex.party.entity.InviteList
import com.sylabex.party.entity.PartyMember
import li.BaseViewModel
import mi.PartyService

/**
 * Invite-list and single-member results go to separate holders.
 */
class PartyInviteModel(val service: PartyService) : BaseViewModel() {
    val inviteListData = MutableLiveData<InviteList>()
    val memberData = MutableLiveData<PartyMember>()

}
