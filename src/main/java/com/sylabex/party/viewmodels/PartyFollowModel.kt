/*
 * Pages through a party's follower list via PartyApi, twenty users per request, and posts each
 * page or failure to followListData as a ListResult carrying the refresh flag, a has-next flag and
 * the users.
 */
package com.sylabex.party.viewmodels

import androidx.lifecycle.MutableLiveData
import com.sylabex.ofo.network.ListResult
import com.sylabex.ofo.network.LitNetError
import com.sylabex.party.entity.FollowList
import com.sylabex.party.entity.PartyFollowUser
import app.network2.BaseViewModel
import party.PartyApi

class PartyFollowModel(val service: PartyApi) : BaseViewModel() {
    val followListData = MutableLiveData<ListResult<PartyFollowUser>>()
    val followUserData = MutableLiveData<PartyFollowUser>()

    /**
     * Next page to request; set to the requested index plus one after each successful load.
     */
    private var page = 1

    /**
     * @param party_id 房间ID
     */
    fun loadFollowList(party_id: String, refresh: Boolean) {
        // Only refresh true continues from the stored page, and false restarts at 1; e.g. false
        // requests page 1 and sets page to 2, then true requests page 2.
        val pageIndex = if (refresh) {
            page
        } else{
            1
        }

        launch({
            service.getFollowList(party_id, pageIndex, 20)

        }, { it: FollowList ->
            page = pageIndex + 1
            followListData.setValue(
                ListResult(
                    refresh,
                    it.has_next,
                    it.followers
                )
            )
        }, { it: LitNetError ->
            followListData.setValue(ListResult(refresh, false, emptyList(), it))
        })
    }
}
