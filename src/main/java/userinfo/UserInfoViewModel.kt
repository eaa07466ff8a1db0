/*
 * Each method starts one request through BaseViewModel and posts its outcome to one of the
 * LiveData fields below, which the screen observes. A failed profile load goes to loadFailed; a
 * failure of any other call goes to error. launchWithResult takes the request, then the success
 * and failure handlers. launchRequest takes its callback first and the request second, the other
 * way round.
 */
package userinfo

import androidx.lifecycle.MutableLiveData
import app.home.OfoApiService
import app.network.ApiService
import app.network2.BaseViewModel
import com.sylabex.ofo.business.login.SnsApi
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.network.LitNetError

/**
 * The profile shown on the user information screen, the follow requests answered there and the
 * next candidates to show.
 */
class UserInfoViewModel(
    val service: OfoApiService = ApiService.api.create(OfoApiService::class.java),
    val userService: SnsApi = ApiService.api.create(SnsApi::class.java),
) : BaseViewModel() {
    val userInfo = MutableLiveData<UserInfo>()
    val candidates = MutableLiveData<List<UserInfo>>()
    val reloadEvent = MutableLiveData<Any>()
    /**
     * The user whose follow request was answered, with true for accepted and false for rejected.
     */
    val followResult = MutableLiveData<Pair<UserInfo, Boolean>>()
    val loadFailed = MutableLiveData<LitNetError>()
    val blockResult = MutableLiveData<Any>()
    val petChatResult = MutableLiveData<UserInfo>()
    val toastMessage = MutableLiveData<Pair<String, Number>>()
    val error = MutableLiveData<LitNetError>()

    fun getUserInfo(id: String) {
        launchWithResult({ userService.getUserInfo(id) }, { userInfo.setValue(it) }, { loadFailed.setValue(it) })
    }

    fun getUserInfoByGenedId(genedId: String) {
        // Sends a one-element list under "gened_ids" and reads the reply as a map keyed by gened
        // id; a missing key leaves userInfo unchanged.
        launchWithResult({ userService.getUserInfosByGenedIds(mapOf("gened_ids" to listOf(genedId))) }, { map ->
            map[genedId]?.let { userInfo.setValue(it) }
        }, { loadFailed.setValue(it) })
    }

    fun loadCandidates() {
        // Asks for 10 users and drops null entries, so the posted list may hold fewer than 10.
        launchWithResult({ service.recommend(10) }, { list -> candidates.setValue(list.filterNotNull()) }, { error.setValue(it) })
    }

    fun accost(userId: String) {
        // Once the greeting is sent the screen moves on to the next user.
        launchWithResult({ userService.accost(mapOf("other_user_id" to userId)) }, { reloadEvent.setValue(it) }, { error.setValue(it) })
    }

    fun acceptFollow(info: UserInfo, tab: String) {
        // Posts the pair without reading the server's response.
        launchRequest({ followResult.setValue(Pair(info, true)) }, { userService.receiveFollow(info.user_id, tab) }, { error.setValue(it) })
    }

    fun rejectFollow(info: UserInfo, tab: String) {
        launchRequest({ followResult.setValue(Pair(info, false)) }, {
            // The follower id goes as a single-element list together with the tab.
            userService.removeFollowers(mapOf("follower_user_ids" to listOf(info.user_id), "tab" to tab))
        }, { error.setValue(it) })
    }

    fun loadPetMatch(info: UserInfo) {
        // Posts the other user's info from the reply, not the group id it was asked for.
        launchWithResult({ userService.getGroupId(info.user_id) }, { petChatResult.setValue(it.other_user_info) }, { error.setValue(it) })
    }

    fun viewHome(otherUserId: String) {
        // The response is not read; only the visit is recorded.
        launchRequest(null, { userService.viewHomepage(otherUserId) })
    }
}
