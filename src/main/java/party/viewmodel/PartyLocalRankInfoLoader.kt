/*
 * Suspendable call that fetches local rank info for the stored party id through the edit model's
 * compatService, passing a fixed 7 as the second argument.
 */
package party.viewmodel

import com.sylabex.party.entity.rankresponse.RankResult

class PartyLocalRankInfoLoader(
    private val viewModel: PartyEditModel,
    private val partyId: String
) : suspend () -> BaseResult<RankResult> {
    /**
     * Ignores its third argument.
     */
    constructor(viewModel: PartyEditModel, partyId: String, continuation: Any?) : this(viewModel, partyId)


    override suspend fun invoke(): BaseResult<RankResult> {
        return viewModel.compatService.getLocalRankInfo(partyId, 7)
    }
}
