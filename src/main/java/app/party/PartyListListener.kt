/*
 * Forwards OfoListView load requests to the fragment's loadTab for its current tabName, passing
 * the position flag through unchanged.
 */
package app.party

import com.sylabex.ofo.business.components.OfoListView

class PartyListListener(val fragment: PartyListFragment): OfoListView.OnLoadDataListener {
    override fun onLoadData(position: Boolean) {
        fragment.loadTab(fragment.tabName, position)
    }
}
