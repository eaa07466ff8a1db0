/*
 * Suspending request for one page of nearby parties, 20 per page, returning the service's result
 * unchanged.
 */
package party.viewmodel

import com.sylabex.ofo.network.IResult
import com.sylabex.party.entity.PartyListResult

class NearbyListLambda(
    private val viewModel: PartyHomeModel,
    private val page: Int
) : suspend () -> IResult<PartyListResult> {
    override suspend operator fun invoke() = viewModel.service.getNearbyPartyList(page, 20)
}
