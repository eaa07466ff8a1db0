/*
 * Logs one impression per user card as the friend request list scrolls, keyed on user_id through
 * the fragment's exposedUserIds set. On each scroll event it walks the visible position range.
 * Cards seen while the fragment is not resumed are queued in pendingImpressions instead of logged.
 * They are marked exposed either way, so each user is reported or queued at most once.
 */
package friendrequest

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analytics.GAEvent
import app.ui2.ImageUrlUtils
import com.sylabex.ofo.business.login.entity.UserInfo

class FriendCardImpressionTracker(
    private val layoutManager: LinearLayoutManager,
    private val fragment: FriendRequestTabFragment
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(rv, dx, dy)

        val first = layoutManager.findFirstVisibleItemPosition()
        val last = layoutManager.findLastVisibleItemPosition()

        for (position in first..last) {
            // A failed index or cast ends the loop. With an empty list both positions are
            // NO_POSITION (-1), so the range is -1..-1, data[-1] throws and nothing is logged.
            val user = try {
                fragment.normalAdapter!!.data[position] as UserInfo
            } catch (e: Exception) {
                break
            }

            try {
                if (user.user_id in fragment.exposedUserIds) continue

                if (!fragment.isResumed) {
                    fragment.pendingImpressions.add(position to user)
                } else {
                    val photo = user.photos.firstOrNull().orEmpty()
                    GAEvent("impr").apply {
                        putString("page_name", "friend_request")
                        putString("page_element", "user_card")
                        putString("campaign", "social")
                        putInt(position, "idx")
                        putBoolean("superlike", user.superlike?.is_superlike == true)
                        putString("tab", fragment.tabType ?: "new")
                        putString("other_user_id", user.user_id)
                        putString(
                            "picture_url",
                            if (photo.isEmpty()) "" else ImageUrlUtils.buildImageUrlFromPath(photo)
                        )
                    }.track2()
                }

                fragment.exposedUserIds.add(user.user_id)
            } catch (e: Exception) {
                // Any failure while tracking one card abandons the rest of this scroll pass.
                return
            }
        }
    }
}
