/*
 * Applies a fetched liked count to the fragment. A positive count is stored as selectedCount and
 * shown either in the liked header or on a hosting RequestActivity. Any result, including zero,
 * reports the page view once, guarded by needRefresh.
 */
package friendrequest

import android.view.View
import com.sylabex.app.R
import com.sylabex.ofo.business.chat.entity.BeLikedCount
import com.sylabex.ofo.business.home.request.RequestActivity

class LikedCountHandler(val fragment: FriendRequestFragment) : (BeLikedCount) -> Unit {
    override fun invoke(likedCount: BeLikedCount) {
        if (likedCount.count <= 0) {
            // needRefresh works as a once-only flag: the first result reports the page view, and
            // later results skip it while the flag stays true.
            if (!fragment.needRefresh) {
                fragment.reportPageView()
                fragment.needRefresh = true
            }
        } else {
            fragment.selectedCount = likedCount.count

            if (fragment.showLikedHeader) {
                if (fragment.isGridMode){
                    // The string is picked by count, so 1 gets the singular text and more get the
                    // plural.
                    fragment.likedHeaderBinding?.valueText?.text = if ((likedCount.count > 1)) fragment.getString(R.string.people_are_waiting_for_your_response) else fragment.getString(R.string.person_are_waiting_for_your_response)
                }

                fragment.likedHeaderBinding?.titleText?.text = likedCount.count.toString()
                // The header stays hidden while the adapter has no data, even when the count is
                // positive.
                fragment.likedHeaderBinding?.rootLayout?.visibility = if (fragment.adapter.data.isEmpty()) View.GONE else View.VISIBLE
            } else{
                if(fragment.isGridMode){
                    // In grid mode the activity count changes only when the list has data; list
                    // mode always updates it.
                    if (fragment.adapter.data.isNotEmpty()){
                        val activity = fragment.activity
                        if (activity is RequestActivity) {
                            activity.setLikedCount(likedCount.count)
                        }
                    }
                }else{
                    val activity = fragment.activity
                    if (activity is RequestActivity) {
                        activity.setLikedCount(likedCount.count)
                    }
                }
            }

            if (!fragment.needRefresh) {
                fragment.reportPageView()
                fragment.needRefresh = true
            }
        }
    }
}
