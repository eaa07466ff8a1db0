/*
 * Copies a list result's data and its load-more and has-more flags into the fragment's list.
 */
package app.party

import com.sylabex.ofo.network.ListResult

class PartyListResultHandler(private val presenter: PartyTabFragment) : Function1<ListResult<*>, Unit> {
    override fun invoke(result: ListResult<*>) {
        presenter.binding.list.setDataList(result.data, result.loadMore, result.hasMore)
    }
}
