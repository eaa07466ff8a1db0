/*
 * On each adapter data change, pushes the fragment's selected count to a hosting RequestActivity,
 * or zero once the list is empty; other hosts are ignored.
 */
package friendrequest

import androidx.recyclerview.widget.RecyclerView
import com.sylabex.ofo.business.home.request.RequestActivity

class AdapterChangeObserver(val fragment: FriendRequestFragment) : RecyclerView.AdapterDataObserver() {
    override fun onChanged() {
        val activity = fragment.activity
        if (activity is RequestActivity){
            if (fragment.adapter.data.isEmpty()) {
                activity.setLikedCount(0)
            } else {
                activity.setLikedCount(fragment.selectedCount)
            }
        }
    }
}
