/*
 * Routes every list load request, refresh or next page, to loadBannedMembers with the same flag.
 */
package party.info

import com.sylabex.ofo.business.components.OfoListView

class LoadMoreListener(val fragment: PartyMemberFragment) : OfoListView.OnLoadDataListener {
    override fun onLoadData(isRefresh: Boolean) {
        fragment.loadBannedMembers(isRefresh)
    }
}
