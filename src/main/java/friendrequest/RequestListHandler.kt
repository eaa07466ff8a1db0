/*
 * Processes every request-list result, both the first page and load-more pages. It stores paging
 * state on the fragment and may prepend a guide item. On a first load it also refreshes the liked
 * count. It passes the list to the list view and tracks an ad page view once. When a page comes
 * back empty while more remain, it requests the next page, up to columnLimit times in a row.
 */
package friendrequest

import android.text.TextUtils
import home.viewmodel.BeLikedCountCoroutine
import home.viewmodel.BeLikedCountErrorHandler
import home.viewmodel.BeLikedCountHandler
import com.sylabex.ofo.business.home.entity.RequestListResult
import com.sylabex.ofo.business.login.entity.UserInfo
import analytics.GAEvent
import app.util3.write
import app.util3.MmkvStore
import app.config3.ConfigCache

/**
 * 不管是loadmore还是init都进入该函数
 * 更新业务逻辑：
 * 循环加载下一页
 */
class RequestListHandler(private val fragment: FriendRequestFragment) :
    Function1<RequestListResult<UserInfo>, Unit> {
    override fun invoke(result: RequestListResult<UserInfo>) {

        val tag = FriendRequestFragment::class.java.simpleName
        val log = "uniHomeList changed: " +
                "uniHomeList.size = ${result.data.size}".let { it ?: "" }
        if (!TextUtils.isEmpty(tag) && !TextUtils.isEmpty(log)) {
            write(2, tag, log)
        }

        // prev_uid and ts become the cursor and page passed to the next loadRequestList call.
        fragment.nextCursor = result.prev_uid
        fragment.pageIndex = result.ts

        var dataList: List<UserInfo> = result.data
        // The "RIGHT" placeholder goes at position 0 of a copy, so result.data is untouched. The
        // flag is set only when the item is inserted, so with the config off the check repeats on
        // later results.
        if (!MmkvStore.getBoolean("show_friend_request_slide_guider", false)) {
            if (ConfigCache.getBoolean("new_friend_application_list", false)) {
                dataList = dataList.toMutableList().apply {
                    add(
                        0,
                        UserInfo("RIGHT")
                    )
                }
                MmkvStore.putBoolean("show_friend_request_slide_guider", true)
            }
        }

        if (!result.loadMore) {
            fragment.viewModel.let {
                it.launchWithResult(
                    BeLikedCountCoroutine(it),
                    BeLikedCountHandler(it),
                    BeLikedCountErrorHandler(it)
                )
            }
        }

        fragment.binding.listTop.setDataList(
            dataList,
            result.loadMore,
            result.hasMore
        )
        // loadingMore acts as a one-shot flag, so the page view is tracked once, checked after the
        // list receives its data.
        if (fragment.adapter.data.isNotEmpty() && !fragment.loadingMore) {
            fragment.loadingMore = true
            GAEvent("pv")
                .setPageName("advertising")
                .putString("ad_type", "video")
                .putString("scene", "approve_friend_requests")
                .setCampaign("deer").track2()
        }
        // The old pendingCount is compared and then incremented, and only when the page is empty
        // and hasMore is true. With a columnLimit of 3, counts 0, 1 and 2 trigger three automatic
        // loads, and a fourth empty page resets to 0. Any non-empty page, or one with no more
        // data, also resets it.
        if (result.data.isEmpty() && result.hasMore && fragment.pendingCount.also {
                fragment.pendingCount = it + 1
            } < fragment.columnLimit) {
            // data 不足， 发起loadmore请求
            fragment.viewModel.loadRequestList(
                fragment.nextCursor,
                fragment.pageIndex
            )
        } else {
            fragment.pendingCount = 0
        }
    }
}
