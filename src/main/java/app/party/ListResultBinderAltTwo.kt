/*
 * Applies a list result to the owner fragment's list by passing its data, load-more and has-more
 * values.
 */
package app.party

import com.sylabex.ofo.network.ListResult

class ListResultBinderAltTwo(private val owner: PartyTabFragment) : (ListResult<*>) -> Unit {

    override fun invoke(result: ListResult<*>) {
        owner.binding.list.setDataList(
            result.data,
            result.loadMore,
            result.hasMore
        )
    }

}
