/*
 * Handles a failed list request by publishing an empty ListResult with the error to listResult.
 */
package home.viewmodel

import com.sylabex.ofo.network.ListResult
import com.sylabex.ofo.network.LitNetError

class PostListResultOnError(
    private val owner: RequestModel,
    private val query: String?
) : (LitNetError) -> Unit {

    override fun invoke(p1: LitNetError) {
        // The first flag is true only when query is non-null and non-empty, and the second is
        // always true here.
        owner.listResult.value =
            ListResult(!query.isNullOrEmpty(), true, emptyList(), p1)
    }
}
