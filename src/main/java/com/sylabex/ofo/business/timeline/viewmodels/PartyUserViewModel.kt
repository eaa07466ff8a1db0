/*
 * Fetches a page of a party's users, filtered by role, and posts the page result to userList for
 * observers.
 */
package com.sylabex.ofo.business.timeline.viewmodels

import androidx.lifecycle.MutableLiveData

import com.sylabex.ofo.business.login.SnsApi
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.network.ListResult

import app.network2.BaseViewModel

import party.PartyApi

class PartyUserViewModel constructor(
    private val userService: SnsApi,
    private val partyService: PartyApi
) : BaseViewModel() {
    val userList = MutableLiveData<ListResult<UserInfo>>()
    val userInfo = MutableLiveData<UserInfo>()

    /**
     * The page number, party id and role are passed through unchanged; on success the whole
     * ListResult is posted, and the error callback does nothing.
     */
    fun loadPartyUsers(page: Int, party_id: String, role: Int) {
        // "50" is the number of users requested
        { partyService.getPartyUsers(page, "50", party_id, role) }
            .request(success = { userList.setValue(it) }, error = {})
    }

}
