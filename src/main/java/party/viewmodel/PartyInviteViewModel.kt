/*
 * View model that holds the party API service and two LiveData holders, one for an invite list and
 * one for a party member.
 */
package party.viewmodel

import androidx.lifecycle.MutableLiveData
import app.network2.BaseViewModel
import party.PartyApi
import com.sylabex.party.entity.InviteList
import com.sylabex.party.entity.PartyMember

class PartyInviteViewModel(val service: PartyApi): BaseViewModel() {
    val inviteList = MutableLiveData<InviteList>()
    val partyMember = MutableLiveData<PartyMember>()
}
