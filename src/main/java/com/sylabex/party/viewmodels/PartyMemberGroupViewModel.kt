/*
 * Holds the observable state for a party member group screen and sends ban requests for it.
 * banMembers puts the party id, the uid list and the ban value into one map. It passes the call to
 * the base class's request helper, and the response's message is posted to toastMessage so the
 * screen can show it.
 */
package com.sylabex.party.viewmodels

import androidx.lifecycle.MutableLiveData
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.network.ListResult
import com.sylabex.party.entity.EvbeRo
import com.sylabex.party.entity.EvbeRoLevelDetail
import je.EventLiveData
import app.network2.BaseViewModel
import party.PartyApi
import java.util.HashMap

class PartyMemberGroupViewModel(val service: PartyApi) : BaseViewModel() {
    var pageNo = 1
    var pageSize = 1
    var cursor = "1"
    val membersResult = MutableLiveData<ListResult<UserInfo>>()
    val adminsResult = MutableLiveData<ListResult<UserInfo>>()
    val toastMessage = MutableLiveData<String>()
    val blockedMembers = MutableLiveData<ListResult<UserInfo>>()
    val room = MutableLiveData<EvbeRo>()
    val removeSuccess = EventLiveData<Boolean>()
    val banSuccess = EventLiveData<Boolean>()
    val muteSuccess = EventLiveData<Boolean>()
    val unusedLiveData = MutableLiveData<Any>()
    val actionState = MutableLiveData<Boolean>()
    val loadingState = MutableLiveData<Boolean>()
    val levelDetail = MutableLiveData<EvbeRoLevelDetail>()

    val extraMembers = MutableLiveData<ListResult<UserInfo>>()


    /**
     * The uid list goes into the map as a list object, not joined into a string, and ban is sent
     * exactly as the caller passes it.
     */
    fun banMembers(party_id: String, removed_uids: ArrayList<String>, ban: String) {
        val map = HashMap<String, Any>()
        map["party_id"] = party_id
        map["removed_uids"] = removed_uids
        map["ban"] = ban
        request({
            service.banMembers(map)
        }, {
            toastMessage.value = it.message
        }, null)
    }
}
