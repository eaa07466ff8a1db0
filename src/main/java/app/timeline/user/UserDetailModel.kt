package app.timeline.user

import androidx.lifecycle.MutableLiveData
import app.home.OfoApiService
import com.sylabex.ofo.business.login.SnsApi
import com.sylabex.ofo.business.login.entity.AiGroupIdBean
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.business.user.entity.PartyEntry
import home.viewmodel.AccostModel
import com.sylabex.ofo.network.IResult

/**
 * Holds the LiveData for a user detail screen. userService is also passed to AccostModel, so both
 * use the same SnsApi instance.
 */
class UserDetailModel(val service: OfoApiService, val userService: SnsApi) :
    AccostModel(userService) {
    /** userService under the name the user detail coroutines use. */
    val userService5: SnsApi get() = userService
    /** service under the name the timeline coroutines use. */
    val timelineService: OfoApiService get() = service

    /** A request whose response is not read. */
    private fun launch(block: suspend () -> Any?) = launchRequest(null, block)
    val userInfo = MutableLiveData<UserInfo>()
    val followResult = MutableLiveData<Pair<UserInfo, Boolean>>()
    val partyEntry = MutableLiveData<PartyEntry>()
    val statusPair = MutableLiveData<Pair<String, Int>>()
    val aiGroupId = MutableLiveData<AiGroupIdBean>()
    val userList = MutableLiveData<List<UserInfo>>()
    val friendList = MutableLiveData<List<UserInfo>>()

    fun refreshUsers() {
        // Each successful fetch replaces userList as a whole.
        launchWithResult({ service.limitUsers() }, userList::setValue, null)
    }

    fun viewHome(otherUserId: String) {
        // The response is not read; only the call itself matters.
        launch({ userService.viewHomepage(otherUserId) })
    }

    /** The user whose detail is shown; refresh looks up that user's party. */
    private var targetUserId = ""

    fun setTargetUserId(userId: String) {
        targetUserId = userId
    }

    /** Fetches the target user's party entry, stamped with the user id, into partyEntry. */
    fun refresh() {
        @Suppress("UNCHECKED_CAST")
        launchWithResult({ PartyInfoCoroutine(targetUserId) as IResult<PartyEntry> }, PartyEntryPoster(this, targetUserId), null)
    }

    /** The LiveData above under the names the user info dialog observes them by. */
    val userDetail: MutableLiveData<UserInfo> get() = userInfo
    val photoList: MutableLiveData<List<UserInfo>> get() = userList
    val showLoading get() = errors
}
