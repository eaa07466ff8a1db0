/*
 * Suspending call returning the match status from the home model's match service.
 */
package party.viewmodel

class MatchStatusLoad(private val homeModel: PartyHomeModel) {
    suspend operator fun invoke(): Any = homeModel.matchService.getMatchStatus()
}
