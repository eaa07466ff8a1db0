package friendrequest

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sylabex.ofo.business.login.entity.UserInfo
import analytics.GAEvent
import ui.request.MyLikesAdapter

/**
 * Logs one impression per user as cards scroll into view. The fragment's pendingIds keeps a user
 * from being logged twice.
 */
class MyLikesScrollListener(
    private val layoutManager: GridLayoutManager,
    private val listener: MyLikesFragment
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // Both positions are -1 when nothing is visible. The data lookup for index -1 then throws,
        // and the pass ends.
        val start = layoutManager.findFirstVisibleItemPosition()
        val end = layoutManager.findLastVisibleItemPosition()
        for (index in start..end) {
            // A missing adapter, an out-of-range index or a non-UserInfo item ends the whole pass,
            // not just this item.
            val userInfo = try {
                listener.adapter!!.data[index] as? UserInfo ?: return
            } catch (t: Exception) {
                return
            }
            try {
                if (!listener.pendingIds.contains(userInfo.user_id)) {
                    val updateBadges = MyLikesAdapter.convertMember(null, userInfo)
                    val actionLabel = listener.adapter!!.getActionLabel(null, userInfo)
                    recyclerView.findViewHolderForLayoutPosition(index)
                    GAEvent("impr").apply {
                        putString("page_name", "friend_request")
                        putString("page_element", "my_likes")
                        putString("campaign", "social")
                        putInt(index, "idx")
                        putString("show_label", updateBadges)
                        putString("show_button", actionLabel)
                        putString("other_user_id", userInfo.user_id)
                    }.track2()

                    // The id is recorded only after the event is sent. If an exception happens
                    // earlier, the user stays eligible on the next scroll.
                    listener.pendingIds.add(userInfo.user_id)
                }
                if (index == end) {
                    return
                }
            } catch (t: Exception) {
                return
            }
        }
    }
}
