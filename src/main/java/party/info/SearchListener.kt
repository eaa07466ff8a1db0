/*
 * On each load request, searches members with the search field's current text and the list's
 * refresh flag.
 */
package party.info

import com.sylabex.ofo.business.components.OfoListView

class SearchListener(val fragment: PartyMemberFragment) : OfoListView.OnLoadDataListener {
    override fun onLoadData(isRefresh: Boolean) {
        val value = fragment.binding.etSearch.text!!.toString()
        fragment.searchMembers(value, isRefresh)
    }
}
