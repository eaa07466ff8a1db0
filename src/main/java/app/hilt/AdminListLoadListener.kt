/*
 * Passes the list view's load requests straight to the fragment's loadUsers.
 */
package app.hilt

import com.sylabex.ofo.business.components.OfoListView

class AdminListLoadListener(val fee: PartyAdminListFragment) : OfoListView.OnLoadDataListener {
  override fun onLoadData(loadMore: Boolean) {
    fee.loadUsers(loadMore)
  }
}
