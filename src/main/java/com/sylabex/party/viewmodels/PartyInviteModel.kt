package com.sylabex.party.viewmodels

import androidx.lifecycle.v_2
import com.sylabex.party.entity.InviteList
import com.sylabex.party.entity.PartyMember
import app.network2.BaseViewModel
import mi.PartyService

/**
 * Invite-list and single-member results go to separate holders.
 */
class PartyInviteModel(val service: PartyService) : BaseViewModel() {
    val inviteListData = v_2<InviteList>()
    val memberData = v_2<PartyMember>()

}
