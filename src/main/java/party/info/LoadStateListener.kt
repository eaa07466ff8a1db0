/*
 * Reloads the member list through sortMembers, reading the fragment's current sortOrder on every
 * load request.
 */
package party.info

import com.sylabex.ofo.business.components.OfoListView

class LoadStateListener(val fragment: PartyMemberFragment) : OfoListView.OnLoadDataListener {

    override fun onLoadData(isRefresh: Boolean) {
        fragment.sortMembers(fragment.sortOrder, isRefresh)
    }
}
