/*
 * Forwards each list load request, first page or more, to the fragment's partition loader.
 */
package app.hilt

import com.sylabex.ofo.business.components.OfoListView

class OnlineListLoadListener(val fragment: OnlineMemberFragment) : OfoListView.OnLoadDataListener {
    override fun onLoadData(loadMore: Boolean) {
        fragment.loadPartition(loadMore)
    }
}
