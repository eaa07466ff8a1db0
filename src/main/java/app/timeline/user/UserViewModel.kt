package app.timeline.user

import androidx.lifecycle.MutableLiveData
import app.network2.BaseViewModel
import com.sylabex.ofo.business.login.SnsApi
import com.sylabex.ofo.business.login.entity.AiGroupIdBean
import com.sylabex.ofo.business.login.entity.FriendList
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.network.ListResult

class UserViewModel(
    val userService: SnsApi,
) : BaseViewModel() {
    var page = 1
    val userListLiveData = MutableLiveData<ListResult<UserInfo>>()

    val forceUserListLiveData = MutableLiveData<ListResult<UserInfo>>()

    val stringLiveData = MutableLiveData<String>()
    val aiGroupIdLiveData = MutableLiveData<AiGroupIdBean>()

    /**
     * user_id defaults to null and enterType to 0. Both go to the request, but only user_id
     * reaches the result handlers.
     */
    fun loadUserFriendList(
        user_id: String? = null,
        enterType: Int = 0,
    ) {
        // The fixed "50" is passed to the request lambda on every call.
        this.launchWithResult(
            lambda = UserFriendListLambda(this, "50", user_id, enterType),
            onSuccess = UserFriendListSuccessHandler(this, user_id),
            onError = UserFriendListErrorHandler(this, user_id)
        )
    }

    /** One page of blocked users: the next page when loading more, else the first. */
    fun getBlockList(loadMore: Boolean) {
        val next = if (loadMore) page + 1 else 1
        launchWithResult(
            { BlockListLambda(this, next)() },
            { list: List<UserInfo> -> BlockListResultHandler(this, loadMore, next)(list) },
            { BlockListErrorHandler(this, loadMore)(it) }
        )
    }

    /** The contact list page after lastUserId and lastTs (none: the first page). */
    fun getContactsList(lastUserId: String?, lastTs: Int) = loadUserFriendList(lastUserId, lastTs)

    /** launchWithResult for the friend list's request and handler classes. */
    private fun launchWithResult(
        lambda: UserFriendListLambda,
        onSuccess: UserFriendListSuccessHandler,
        onError: UserFriendListErrorHandler,
    ) = launchWithResult({ lambda() }, { list: FriendList -> onSuccess(list) }, { onError(it) })

    /** Unblocks one user; the id is posted to stringLiveData once the server agrees. */
    fun unblockUser(user_id: String) {
        launchRequest({ UnblockCoroutine(user_id) }, StringPoster(this, user_id))
    }
}
