/*
 * Forwards the list's paging requests to the dialog's fetchUsers, passing whether the next page is
 * wanted.
 */
package party.vote

import com.sylabex.ofo.business.components.OfoListView

internal class CandidateLoadListener(private val dialog: VoteCandidatesDialog) :
    OfoListView.OnLoadDataListener {
    override fun onLoadData(isNext: Boolean) {
        dialog.fetchUsers(isNext)
    }
}
