/*
 * Logs one impression event per user card as cards scroll into view on FriendRequestTabFragment's
 * grid. On each scroll callback it walks the visible positions and skips user_ids already in the
 * fragment's exposedUserIds. It adds each newly reported id to that set, so a user is logged once
 * while the set keeps it.
 */
package friendrequest

import androidx.recyclerview.widget.RecyclerView
import com.sylabex.ofo.business.home.request.OfoGridLayoutManager
import com.sylabex.ofo.business.login.entity.UserInfo
import analytics.GAEvent
import app.ui2.ImageUrlUtils

/**
 * 曝光上报滚动监听 — 统计可见区域的用户卡片 impression。
 */
class ImpressionScrollListener(
    private val gridLayoutManager: OfoGridLayoutManager,
    private val fragment: FriendRequestTabFragment,
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        val first = gridLayoutManager.findFirstVisibleItemPosition()
        val last = gridLayoutManager.findLastVisibleItemPosition()

        // For example, first 2 and last 5 checks positions 2, 3, 4 and 5.
        for (i in first..last) {
            // Any exception, such as a missing adapter, an index out of range or a non-UserInfo
            // item, ends this pass for the remaining positions.
            try {
                val userInfo = fragment.gridAdapter!!.data[i] as UserInfo

                if (!fragment.exposedUserIds.contains(userInfo.user_id)) {
                    // picture_url is empty when there is no first photo or that photo is empty;
                    // otherwise it is built from the photo path.
                    val avatar = if (userInfo.photos.isNotEmpty()) {
                        userInfo.photos[0]
                    } else {
                        ""
                    }

                    GAEvent("impr").apply {
                        putString("page_name", "friend_request")
                        putString("page_element", "user_card")
                        putString("campaign", "social")
                        putInt(i, "idx")
                        putString("other_user_id", userInfo.user_id)
                        putString(
                            "picture_url",
                            if (avatar?.isNotEmpty() == true) {
                                ImageUrlUtils.buildImageUrlFromPath(avatar)
                            } else {
                                ""
                            }
                        )
                        track2()
                    }

                    fragment.exposedUserIds.add(userInfo.user_id)
                }
            } catch (e: Exception) {
                break
            }
        }
    }
}
