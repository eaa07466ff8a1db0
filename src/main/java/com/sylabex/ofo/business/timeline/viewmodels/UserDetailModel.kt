/*
 * Backs a user detail screen: it loads a user by id or by generated id into userInfo, loads the
 * party entry, and accepts or declines follow requests. Each method hands a service block to the
 * base class's request or requestAction helpers, and results come back through the matching
 * LiveData. Follow outcomes arrive in followState and failures in errorMessage.
 */
package com.sylabex.ofo.business.timeline.viewmodels

import androidx.lifecycle.MutableLiveData

import com.sylabex.ofo.business.home.viewmodels.AccostModel
import com.sylabex.ofo.business.login.SnsApi
import com.sylabex.ofo.business.login.entity.AiGroupIdBean
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.business.user.entity.PartyEntry

import api.UserDetailService

class UserDetailModel constructor(private val service: UserDetailService, private val userService: SnsApi) : AccostModel(userService) {
    val userInfo = MutableLiveData<UserInfo>()
    val followState = MutableLiveData<Pair<UserInfo, Boolean>>()
    val partyEntry = MutableLiveData<PartyEntry>()
    val errorMessage = MutableLiveData<Pair<String, Int>>()
    val aiGroupId = MutableLiveData<AiGroupIdBean>()
    val userList = MutableLiveData<List<UserInfo>>()

    fun loadUserInfo(id: String) {
        { userService.getUserInfo(id) }
                .request(
                        success = {
                            userInfo.setValue(it)
                        }, error = null
                )
    }

    /**
     * The single id is wrapped in a one-element list under the gened_ids key, and the entry looked
     * up by that same id in the response is posted.
     */
    fun loadUserInfoByGenId(id: String) {
        {
            val genIds = listOf(id)
            val params = mapOf("gened_ids" to genIds)
            userService.getUserInfoByGenIds(params)
        }
                .request(
                        success = {
                            userInfo.setValue(it[id])
                        }, error = null
                )
    }

    fun refresh() {
        { service.getPartyEntry() }
                .request(success = {
                    partyEntry.setValue(it)
                }, error = null)

    }

    fun viewHome(otherUserId: String) {
        // Calls getHome for the other user through launchQuietly; nothing is posted from its
        // result.
        launchQuietly { userService.getHome(otherUserId) }
    }

    fun receive(info: UserInfo, tab: String) {
        // Receive and decline mirror each other. followState carries the user with true here and
        // false in decline, and a failure posts its message (an empty string when null) paired
        // with its error code.
        requestAction(
                {
                    followState.setValue(info to true)
                },
                {
                    userService.receiveRequest(info.user_id, tab)
                },
                { error ->
                    errorMessage.setValue((error.message ?: "") to error.code)
                }
        )
    }

    fun decline(info: UserInfo, tab: String) {
        requestAction(
                {
                    followState.setValue(info to false)
                },
                {
                    // Declining takes a list of follower ids, so one user is sent as a
                    // single-element list together with the tab.
                    val params = mapOf("follower_user_ids" to listOf(info.user_id), "tab" to tab)
                    userService.declineRequests(params)
                },
                { error ->
                    errorMessage.setValue((error.message ?: "") to error.code)
                }
        )
    }


}
