/*
 * Holds live data for member and user selection and starts invite loads that fetch one uid batch
 * at a time. Each load pairs a request task built from the current batch and room with a success
 * consumer that also gets the refresh flag and the full list of batches. Both receive this view
 * model, which is how their results can reach its live data and counters.
 */
package party.viewmodel

import androidx.lifecycle.MutableLiveData
import party.PartyApi
import app.network2.BaseViewModel
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.network.ListResult
import com.sylabex.party.entity.PartyMember
import java.util.AbstractList

class PartyMemberSelectionViewModel(
    val service: PartyApi
) : BaseViewModel() {
    /** The service, under the name the request tasks use. */
    val partyService: PartyApi get() = service
    val membersResult = MutableLiveData<ListResult<PartyMember>>()
    val usersResult = MutableLiveData<ListResult<UserInfo>>()
    val userInfoResult = MutableLiveData<UserInfo>()
    var currentPage = 1
    var loadingCount = 0

    /**
     * allUsersList holds every uid batch; uids is the batch loaded now.
     */
    fun inviteUsers(roomId: String, uids: List<String>, allUsersList: List<List<String>>, isRefresh: Boolean) {
        launchWithResult(
            MemberLoadCoroutine(this, uids, roomId),
            MemberListBuilderConsumer(isRefresh, this, uids, allUsersList),
            null
        )
    }

}
