/*
 * Holds the state of the friend-request, follower and visitor screens as LiveData, extending
 * AccostModel. Loads go through launchWithResult, using either lambdas or helper objects that are
 * given this model, and each result lands in its matching LiveData. Accepting or declining a
 * request decrements followerCount, publishes the user and the outcome to actionResult, and drops
 * the user from FriendRequestNotifier. This happens either before the call or in the request's
 * action callback. The model registers with EventBus at construction and unregisters in onCleared,
 * so a ForceRefreshEvent reloads the list with default arguments.
 */
package home.viewmodel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.sylabex.bill.VisitorListResultNewBean
import com.sylabex.ofo.business.chat.entity.BeLikedCount
import com.sylabex.ofo.business.home.entity.RequestListResult
import com.sylabex.ofo.business.home.entity.RequestUserList
import com.sylabex.ofo.business.login.SnsApi
import com.sylabex.ofo.business.login.entity.RequestUnreadList
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.network.ListResult
import friendrequest.FriendRequestNotifier
import app.config3.ConfigCache
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import im.model.RequestRefreshEvent as ForceRefreshEvent

class RequestModel(val userService: SnsApi) : AccostModel(userService) {
    val userService3: SnsApi get() = userService
    val requestList = MutableLiveData<RequestListResult<UserInfo>>()
    val followerCount = MutableLiveData<Int>()
    /**
     * Holds the user acted on, with true when accepted and false when declined.
     */
    val actionResult = MutableLiveData<Pair<UserInfo?, Boolean>>()
    val userListResult = MutableLiveData<RequestUserList>()
    val beLikedCount = MutableLiveData<BeLikedCount>()
    val listResult = MutableLiveData<ListResult<UserInfo>>()
    val userInfo = MutableLiveData<UserInfo>()
    val visitorList = MutableLiveData<VisitorListResultNewBean>()
    val unreadList = MutableLiveData<RequestUnreadList>()

    init {

        EventBus.getDefault().register(this)
    }


    /** Fetches the new-friend popup's unread requests into unreadList. */
    fun requestUnReadList() = launchWithResult(RequestUnreadListFetch(this), RequestUnreadListCallback(this))

    /** The "accost_unfriend" action of a liked user's item: fetches the accost state into accostResult. */
    fun removeFriend(userId: String) = accost(userId)

    fun loadRequestList(page: String? = null, notify: Int = 0) {
        // Show the cached pending requests right away while the list loads
        if (ConfigCache.getBoolean("request_list_cache", false)) {
            // Cached users are seeded only while nothing is shown yet, so a later reload does not
            // put the cache back over loaded data. The pending users are copied into a new
            // ArrayList.
            if (requestList.value == null) {
                requestList.value =
                    RequestListResult(false, false, ArrayList(FriendRequestNotifier.pendingUsers))
            }
        }
        // The page size is fixed at "10". Page and notify go to the task, and both handlers also
        // receive page.
        launchWithResult(
            RequestListTask(this, "10", page, notify),
            RequestListResultHandler(this, page),
            UserInfoResultSetter(this, page)
        )
    }

    /** The liked-you cards after lastUserId and lastPosition (none: the first page), into requestList. */
    fun loadLikeList(lastUserId: String? = null, lastPosition: Int = 0) = loadRequestList(lastUserId, lastPosition)

    /**
     * followerCount is decremented only when it holds a value, so a null count stays null.
     */
    fun markDeclined(info: UserInfo) {
        if (followerCount.value != null) {
            followerCount.value = followerCount.value!! - 1
        }
        actionResult.value = info to false
        FriendRequestNotifier.removeUser(info)
    }

    fun markReceived(info: UserInfo) {
        if (followerCount.value != null) {
            followerCount.value = followerCount.value!! - 1
        }
        actionResult.value = info to true
        FriendRequestNotifier.removeUser(info)
    }

    /**
     * With showLoading true, the item is marked before the network call. Otherwise marking waits
     * for launchRequest's action, so the item stays in place until then.
     */
    fun receive(info: UserInfo, followerTab: String, showLoading: Boolean) {
        if (showLoading) {
            markReceived(info)
        }
        launchRequest(
            block = { userService.receiveFollow(info.user_id, followerTab) },
            action = {
                if (!showLoading) {
                    markReceived(info)
                }
            })
    }

    fun decline(info: UserInfo, followerTab: String, showLoading: Boolean) {
        if (showLoading)
            markDeclined(info)
        launchRequest(
            block = {
                userService.removeFollowers(
                    mapOf("follower_user_ids" to listOf(info.user_id), "tab" to followerTab)
                )
            },

            action = {
                if (!showLoading) {
                    markDeclined(info)
                }
            })
    }
    /**
     * The page size is fixed at "50". A followerTab of "new" selects new_follower_count, and any
     * other tab selects active_follower_count. On failure, an empty RequestUserList carrying the
     * error is published.
     */
    fun getNewOrActivityRequestList(page: String, followerTab: String) {
        launchWithResult(block = { userService.getNewOrActiveFollower(page, "50", followerTab) }, success = {
            userListResult.value = it

            if (TextUtils.equals(followerTab, "new"))
                followerCount.value = it.new_follower_count
            else
                followerCount.value = it.active_follower_count


        }, failure = {
            userListResult.value = RequestUserList(0, true, emptyList(), 0, 0, it)
        })
    }

    /**
     * Page "1" is the first page, so loadMore is false there and true for any other page string.
     * Failures are not handled here.
     */
    fun getRecentVisitListNew(page: String) {
        launchWithResult(block = {
            userService.getVisitors(
                pageNum = page,
                pageSize = "50"
            )
        }, success = {
            it.loadMore = page != ("1")
            visitorList.value = it
        }, failure = null)
    }

    @Subscribe
    fun forceRefreshRequestList(event: ForceRefreshEvent) {
        loadRequestList()
    }

    override fun onCleared() {
        EventBus.getDefault().unregister(this)
        super.onCleared()
    }


}
