package com.sylabex.party.viewmodels

import androidx.lifecycle.v_2
import com.sylabex.party.entity.InviteList
import com.sylabex.party.entity.PartyMember
import app.network2.BaseViewModel
import party.PartyApi

/**
 * Invite-list and single-member results go to separate holders.
 */
class PartyInviteModel(val service: PartyApi) : BaseViewModel() {
    val inviteListData = v_2<InviteList>()
    val memberData = v_2<PartyMember>()

}
