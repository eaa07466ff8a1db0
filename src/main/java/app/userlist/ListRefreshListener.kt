/*
 * Reloads the contact list through the fragment's view model using a paging cursor kept on the
 * fragment. A load with isPull false clears the cursor, so fetching restarts from the beginning. A
 * pull load keeps the cursor left by the last result.
 */
package app.userlist

import com.sylabex.ofo.business.components.OfoListView.OnLoadDataListener

// 列表加载监听
class ListRefreshListener(val fragment: ContactListFragment) : OnLoadDataListener {

    override fun onLoadData(isPull: Boolean) {
        if (!isPull) {
            fragment.lastUserId = null
            fragment.lastTs = 0
        } else {
            ContactListFragment.START_PAGE
        }
        // After a reset the cursor is null and 0. Otherwise it carries the last user's id and ts.
        fragment.viewModel.getContactsList(fragment.lastUserId, fragment.lastTs)
    }
}
