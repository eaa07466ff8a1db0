/*
 * Hands a list result's data, load-more flag and has-more flag to the owner fragment's list.
 */
package app.party

import com.sylabex.ofo.network.ListResult

class ListResultBinder(private val owner: PartyTabFragment) : (ListResult<*>) -> Unit {

    override fun invoke(result: ListResult<*>) {
        owner.binding.list.setDataList(
            result.data,
            result.loadMore,
            result.hasMore
        )
    }

}
