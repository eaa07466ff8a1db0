/*
 * Logs one impression per request card as cards scroll into view. Each scroll reads the visible
 * range from the grid or linear layout manager and shifts positions past the header to data
 * indexes. It then tracks users not yet in the fragment's pendingIds and adds them, so later
 * scrolls skip them. Any exception ends that pass silently.
 */
package friendrequest

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui2.ImageUrlUtils
import analytics.GAEvent

class ScrollImpressionListener(val fragment: FriendRequestFragment) :
    RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // Despite the names, these hold partly visible positions, because the
        // find*VisibleItemPosition calls count partly shown items.
        var firstCompletelyVisibleItemPosition = 0
        var lastCompletelyVisibleItemPosition = 0
        try {
            if (fragment.isGridMode) {
                val gridLayoutManager =
                    fragment.binding.listBottom.recyclerView.layoutManager as GridLayoutManager
                firstCompletelyVisibleItemPosition =
                    gridLayoutManager.findFirstVisibleItemPosition()
                lastCompletelyVisibleItemPosition =
                    gridLayoutManager.findLastVisibleItemPosition()
            } else {
                val linearLayoutManager =
                    fragment.binding.listBottom.recyclerView.layoutManager as LinearLayoutManager
                firstCompletelyVisibleItemPosition =
                    linearLayoutManager.findFirstVisibleItemPosition()
                lastCompletelyVisibleItemPosition =
                    linearLayoutManager.findLastVisibleItemPosition()
            }
            if (firstCompletelyVisibleItemPosition > lastCompletelyVisibleItemPosition) {
                return
            }
            for (i in firstCompletelyVisibleItemPosition..lastCompletelyVisibleItemPosition) {
                // The liked-count header, when added, takes adapter position 0.
                val dataIndex = i - fragment.adapter.headerLayoutCount
                // With a header, position 0 gives -1 and is skipped; a position past the data
                // throws and ends the pass in the catch.
                if (dataIndex < 0) continue
                val userInfo = fragment.adapter.data[dataIndex]
                if (!fragment.pendingIds.contains(userInfo.user_id)) {
                    // An empty photo list sends an empty picture_url instead of a built image URL.
                    val url = if (userInfo.photos.isNotEmpty()) {
                        userInfo.photos[0] as String
                    } else {
                        ""
                    }
                    val bundle = GAEvent("impr").apply {
                        putString("page_name", "friend_request")
                        putString("page_element", "user_card")
                        putString("campaign", "social")
                        // idx is the data index, so with a header the card at position 3 logs idx
                        // 2.
                        putInt(dataIndex, "idx")
                        putBoolean("superlike", userInfo.superlike?.is_superlike ?: false)
                        putString("tab", "all")
                        putString("other_user_id", userInfo.user_id)
                        putString("picture_url",  if (url.isNullOrEmpty()) "" else ImageUrlUtils.buildImageUrlFromPath(url))
                        if (userInfo.online) {
                            putString("online_status", "Online now")
                        }
                    }
                    bundle.track2()
                    // Recording the id only after tracking means each user is logged at most once
                    // while pendingIds keeps the id.
                    fragment.pendingIds.add(userInfo.user_id)
                }
                if (i == lastCompletelyVisibleItemPosition) {
                    break
                }
            }
        } catch (e: Exception) {
        }
    }
}
