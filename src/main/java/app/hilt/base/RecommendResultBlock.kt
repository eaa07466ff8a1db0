/*
 * Success handler for a recommendation page. It publishes the list with the captured hasMore flag
 * and a null error.
 */
package app.hilt.base

import com.sylabex.party.findmyone.FindMineOneResult
import com.sylabex.party.findmyone.RecommendInfo

class RecommendResultBlock(
    private val model: FindMyOneViewModel,
    private val hasMore: Boolean
) : (List<RecommendInfo>) -> Unit {
    override fun invoke(list: List<RecommendInfo>) {
        model.findMineOneResult.setValue(FindMineOneResult(hasMore, null, list))
    }
}
