/*
 * Fetches follower-request lists and recent visitors through the SnsApi service, sends accept and
 * decline calls for requests, and publishes every outcome through LiveData fields for observers.
 * Accept and decline share one path: a private helper lowers pendingCount, posts the user with an
 * accepted flag to handledRequest, and calls onRequestHandled. It runs either at once when fake is
 * set, or in the network callback otherwise. pendingCount is set by getNewOrActivityRequestList
 * and is only lowered later, so that load should run before handling requests.
 */
package com.sylabex.ofo.business.home.viewmodels

import android.text.TextUtils

import androidx.lifecycle.MutableLiveData

import com.sylabex.bill.VisitorListResultNewBean
import com.sylabex.ofo.business.chat.entity.BeLikedCount
import com.sylabex.ofo.business.home.entity.RequestUserList
import com.sylabex.ofo.business.login.SnsApi
import com.sylabex.ofo.business.login.entity.RequestUnreadList
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.network.ListResult
import com.sylabex.ofo.network.LitNetError

import extensions.launchWithCallback

import request.onRequestHandled

class RequestModel(userService: SnsApi) : AccostModel(userService) {
    /**
     * The constructor parameter is not a property, so this field keeps the service reachable from
     * the methods below.
     */
    private val userService4 = userService
    val unreadList = MutableLiveData<RequestUnreadList>()
    val userList = MutableLiveData<ListResult<UserInfo>>()
    val pendingCount = MutableLiveData<Int>()
    val handledRequest = MutableLiveData<Pair<UserInfo, Boolean>>()
    val requestUserList = MutableLiveData<RequestUserList>()
    val beLikedCount = MutableLiveData<BeLikedCount>()
    val hiddenCount = MutableLiveData<Int>()
    val newOrActivityList = MutableLiveData<ListResult<UserInfo>>()
    val selectedUser = MutableLiveData<UserInfo>()
    val recentVisitList = MutableLiveData<VisitorListResultNewBean>()

    private fun markReceived(user: UserInfo) {
        // The count is only lowered when it already holds a value, so before any list load it
        // stays null; with no floor, 3 becomes 2 but 0 becomes -1.
        pendingCount.value?.let {
            pendingCount.value = it - 1
        }
        // true marks an accepted request; markDeclined posts the same pair with false.
        handledRequest.value = user to true
        onRequestHandled(user)
    }

    private fun markDeclined(user: UserInfo) {
        pendingCount.value?.let {
            pendingCount.value = it - 1
        }
        handledRequest.value = user to false
        onRequestHandled(user)
    }

    // With fake set, the request is marked handled before the call returns.
    fun receive(info: UserInfo, tab: String, fake: Boolean) {
        if (fake) {
            markReceived(info)
        }
        launchWithCallback({
            userService4.receiveRequest(info.user_id, tab)
        }, {
            // The fake path has already marked the user, so skipping here avoids a double
            // decrement, such as 5 dropping to 3.
            if (!fake) {
                markReceived(info)
            }
        })

    }

    fun decline(info: UserInfo, tab: String, fake: Boolean) {
        if (fake) {
            markDeclined(info)
        }
        launchWithCallback({
            // The decline endpoint takes a map holding a one-element list of ids plus the tab.
            val follower_user_ids = listOf(info.user_id)
            userService4.declineRequest(
                mapOf(
                    "follower_user_ids" to follower_user_ids,
                    "tab" to tab
                )
            )
        }, {
            if (!fake) {
                markDeclined(info)
            }
        })
    }


    fun getNewOrActivityRequestList(page_num: String, follower_tab: String) {
        launch({
            userService4.getNewOrActivityRequestList(page_num, "50", follower_tab)
        }, {
            requestUserList.value = it
            // A "new" tab takes new_follower_count; any other tab string takes
            // active_follower_count.
            if (TextUtils.equals(follower_tab, "new")) {
                pendingCount.value = it.new_follower_count
            } else {
                pendingCount.value = it.active_follower_count
            }
        }, {
            // On failure an empty result carrying the error is posted, so observers still receive
            // an update.
            requestUserList.value =
                RequestUserList(0, true, emptyList(), 0, 0, it)
        })
    }

    fun loadRequestList(
        lastVisitTime: String? = null,
        tabPosition: Int = 0
    ) {
        launch(

            {
                // Tab 1 maps to "ACTIVE" and tab 2 to "NORMAL"; tab 0 or any other position sends
                // a null source.
                val source = when (tabPosition) {
                    1 -> {
                        "ACTIVE"
                    }
                    2 -> {
                        "NORMAL"
                    }
                    else -> {
                        null
                    }
                }

                userService4.getRequestList(emptyList(), "50", lastVisitTime, source)
            }, { result ->
                userList.value = result
            }, { error ->
                userList.value =
                    ListResult(LitNetError(error.errorCode, error.errorMsg))
            }
        )
    }

     fun getRecentVisitListNew(page_num:String) {
        launch({
            userService4.getRecentVisitListNew(page_num,"50")
        }, {
            // Page "1" gives loadMore false and "2" gives true; the test compares strings, not
            // numbers.
            it.loadMore = page_num != "1"
            recentVisitList.value = it
        }, null)
    }

}
