/*
 * Routes every list load request, refresh or next page, to loadMembers with the same flag.
 */
package party.info

import com.sylabex.ofo.business.components.OfoListView

class RefreshListener(val fragment: PartyMemberFragment) : OfoListView.OnLoadDataListener {
    override fun onLoadData(isRefresh: Boolean) {
        fragment.loadMembers(isRefresh)
    }
}
