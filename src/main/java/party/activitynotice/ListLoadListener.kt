/*
 * Routes list load requests to the owner's friend-page fetch with a paging cursor.
 */
package party.activitynotice

import com.sylabex.ofo.business.components.OfoListView
import com.sylabex.party.activitynotice.ActivityNoticeContactDialog

internal class ListLoadListener(private val owner : ActivityNoticeContactDialog) : OfoListView.OnLoadDataListener {
    override fun onLoadData(loadMore: Boolean) {
        // A fresh load resets the cursor to null and 0; load-more passes whatever cursor the owner
        // currently holds.
        if (!loadMore) {
            owner.lastUserId = null
            owner.lastTs = 0
        }
        owner.viewModel.fetchFriendPage(0, owner.lastUserId, owner.lastTs)
    }

}
