/*
 * View model that loads a party's followers page by page and publishes each page, or the failure,
 * as a ListResult. The page counter is shared between calls and is written only when a result
 * arrives.
 */
package party.viewmodel

import app.network2.BaseViewModel
import party.PartyApi
import androidx.lifecycle.MutableLiveData
import com.sylabex.ofo.network.ListResult
import com.sylabex.party.entity.PartyFollowUser

class PartyFollowModel(val service: PartyApi) : BaseViewModel() {
    val followListLiveData = MutableLiveData<ListResult<PartyFollowUser>>()

    val inviteLiveData = MutableLiveData<PartyFollowUser>()

    /**
     * Next page to request when refreshing; it starts at 1.
     */
    private var page = 1

    fun loadFollowList(party_id: String, refresh: Boolean) {
        // The stored page is only reused when `refresh` is set; otherwise loading starts at page 1
        val loadingPage = if (refresh) {
            page
        } else {
            1
        }
        // The second lambda takes the followers result and the third takes an error, which is
        // published as an empty list with no next page.
        launchWithResult({
            service.getPartyFollowers(party_id, loadingPage, 20)
        }, { result ->
            page = loadingPage + 1
            followListLiveData.setValue(ListResult(refresh, result.has_next, result.followers))
        }, { e ->
            followListLiveData.setValue(ListResult(refresh, false, emptyList(), e))
        })
    }
}
