/*
 * Logs an impression event for each visitor card that becomes visible while the grid scrolls. On
 * every scroll callback it walks the visible adapter positions and converts each to a data index
 * by skipping the header. It logs only user ids that are not yet in the fragment's seenUserIds,
 * then records them there.
 */
package friendrequest

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sylabex.bill.VisitorListNewBean
import analytics.GAEvent

/** 好友行为列表滚动追踪 */
class VisitorScrollTracker(
    val layoutManager: GridLayoutManager,
    val fragment: VisitorFragment,
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        with(fragment) {
            super.onScrolled(recyclerView, dx, dy)
            // Both positions can be RecyclerView.NO_POSITION (-1) when nothing is visible. The
            // loop then runs only for -1, which the dataIndex check skips.
            val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
            val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()

            for (index in firstVisibleItemPosition..lastVisibleItemPosition) {
                // Adapter position 0 holds the header view; data indices start after it.
                val dataIndex = index - 1
                if (dataIndex < 0) continue
                // A position beyond the data (such as the footer, at data size) or a non-bean item
                // throws. The whole callback then returns, so later positions in this pass go
                // unlogged.
                val item = try {
                    (adapter!!.data[dataIndex] as VisitorListNewBean)
                } catch (e: Exception) {
                    return
                }
                try {
                    if (!seenUserIds.contains(item.user_id)
                    ) {
                        GAEvent("impr").run {
                            putString("page_name", "friend_request")
                            putString("page_element", "visitor")
                            putString("campaign", "social")
                            // idx is the zero-based data index; for example, adapter position 3
                            // gives idx 2.
                            putInt(dataIndex, "idx")
                            putBoolean("superlike", item.is_superlike)
                            putString("other_user_id", item.user_id)
                            track2()
                        }
                        // The id is recorded only after the event has been tracked, so a throw
                        // before this line leaves it unrecorded for a later scroll.
                        seenUserIds.add(item.user_id)
                    }
                }catch (e:Exception){
                    return
                }
            }

        }

    }
}
