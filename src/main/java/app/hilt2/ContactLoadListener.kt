/*
 * Turns the list view's load requests into friend-page fetches, and clears the dialog's paging
 * cursor first on a fresh load so the fetch starts again from the first page.
 */
package app.hilt2

import com.sylabex.ofo.business.components.OfoListView
import app.timeline.user.PartyUserViewModel

class ContactLoadListener(private val dialog: MentionPickerDialog) : OfoListView.OnLoadDataListener {
    override fun onLoadData(loadMore: Boolean) {
        if (!loadMore) {
            dialog.lastUserId = null
            dialog.lastTs = 0
        }
        dialog.viewModel.fetchFriendPage(
            0,
            dialog.lastUserId,
            dialog.lastTs
        )
    }
}
