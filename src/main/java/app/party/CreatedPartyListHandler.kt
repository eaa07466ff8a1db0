/*
 * Applies one paged result to the fragment's room list; loadMore tells the list which load
 * finished.
 */
package app.party

import com.sylabex.ofo.network.ListResult

/**
 * Network result handler for room list pagination updates.
 */
class CreatedPartyListHandler(
    val owner: PartyListFragment,
) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        result as ListResult<List<*>>
        // Data is applied only when error is null.
        result.error?.let {
            owner.binding.list.finishLoad(it.message, result.loadMore)
        } ?: run {
            owner.binding.list.setDataList(result.data, result.loadMore, result.hasMore)
        }
    }
}
