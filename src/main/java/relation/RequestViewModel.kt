/*
 * Loads pages of follow requests through SnsApi.contactFollower and posts each page, or a failure,
 * to requests as a RequestListResult marked with whether it was a next page. To get the next page,
 * callers pass the prev_uid and ts of the last result.
 */
package relation

import androidx.lifecycle.MutableLiveData
import app.network.ApiService
import app.network2.BaseViewModel
import com.sylabex.ofo.business.home.entity.RequestListResult
import com.sylabex.ofo.business.login.SnsApi
import com.sylabex.ofo.business.login.entity.UserInfo

/**
 * Pages through the users who sent a follow request.
 */
class RequestViewModel(val userService: SnsApi = ApiService.api.create(SnsApi::class.java)) : BaseViewModel() {
    val requests = MutableLiveData<RequestListResult<UserInfo>>()

    /** A null or empty prevUid loads the first page. */
    fun loadRequests(prevUid: String?, startTs: Int) {
        // A first-page load sends null, never an empty string, as the cursor.
        val loadMore = !prevUid.isNullOrEmpty()
        launchWithResult({ userService.contactFollower("10", if (loadMore) prevUid else null, startTs) }, {
            requests.setValue(RequestListResult(loadMore, it.has_next, it.users, null, it.prev_uid, it.ts))
        }, {
            // A failure posts has_next false and an empty list with the error, so a pager stops
            // asking for more.
            requests.setValue(RequestListResult(loadMore, false, emptyList(), it))
        })
    }
}
