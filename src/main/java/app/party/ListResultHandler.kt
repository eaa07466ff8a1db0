/*
 * Forwards a list result's data and paging flags into the fragment's list view.
 */
package app.party

import com.sylabex.ofo.network.ListResult

class ListResultHandler(private val presenter: PartyTabFragment) : Function1<ListResult<*>, Unit> {
    override fun invoke(it: ListResult<*>) {
        presenter.binding.list.setDataList(it.data, it.loadMore, it.hasMore)
    }
}
