/*
 * Suspending call that performs a match through the match service, passing record_id and
 * request_id as its parameter map.
 */
package home.viewmodel

import com.sylabex.ofo.business.match.entity.OfoMatchResult

class PreMatchRequest(
    private val viewModel: MainHomeModel,
    private val recordId: String,
    private val requestId: String,
) : Coroutine<OfoMatchResult> {
    override suspend fun invoke() = viewModel.matchService.performMatch(mapOf("record_id" to recordId, "request_id" to requestId))
}
