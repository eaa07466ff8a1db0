/*
 * Forwards each load request from the list view to the admin members fragment, passing the
 * new-page flag on to its loadPage method.
 */
package app.hilt

import com.sylabex.ofo.business.components.OfoListView

// ==================== Load More Listener ====================

class AdminLoadMoreListener(private val fragment: PartyAdminMembersFragment) :
    OfoListView.OnLoadDataListener {

    override fun onLoadData(isNewPage: Boolean) {
        fragment.loadPage(isNewPage)
    }
}
