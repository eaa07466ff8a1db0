/*
 * Passes a refreshed ListResult's data, loadMore flag and hasMore flag to the presenter's list in
 * one call.
 */
package app.party

import com.sylabex.ofo.network.ListResult

class PartyListRefreshHandler(private val listHolder: ListPresenter) : (ListResult<*>) -> Unit {
    override fun invoke(result: ListResult<*>) {
        listHolder.binding.list.setDataList(result.data, result.loadMore, result.hasMore)
    }
}
