/*
 * Suspending call that starts an "instant" match through the view model's match service.
 */
package home.viewmodel

import com.sylabex.ofo.business.match.entity.StartMatchResult

class AutoTextMatchRequest(private val viewModel: MainHomeModel) : Coroutine<StartMatchResult> {
    override suspend fun invoke() = viewModel.matchService.startMatch("instant")
}
