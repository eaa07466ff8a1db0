/*
 * Error handler for a recommendation page. It publishes a result carrying the error, the captured
 * hasMore flag and an empty list.
 */
package app.hilt.base

import com.sylabex.ofo.network.LitNetError
import com.sylabex.party.findmyone.FindMineOneResult

class RecommendErrorBlock(
    private val model: FindMyOneViewModel,
    private val hasMore: Boolean
) : (LitNetError) -> Unit {
    override fun invoke(error: LitNetError) {
        model.findMineOneResult.setValue(FindMineOneResult(hasMore, error, emptyList()))
    }
}
