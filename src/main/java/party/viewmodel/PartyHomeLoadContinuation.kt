/*
 * Suspend lambda that loads one page of the for-you party list, starting at startIndex, with a
 * fixed page size of 20.
 */
package party.viewmodel

import com.sylabex.ofo.network.IResult
import com.sylabex.party.entity.PartyListResult

class PartyHomeLoadContinuation(
    val viewModel: PartyHomeModel,
    val startIndex: Int
) : suspend () -> IResult<PartyListResult> {
    /**
     * The continuation argument is discarded.
     */
    constructor(viewModel: PartyHomeModel, startIndex: Int, continuation: Any?) : this(viewModel, startIndex)

    override suspend fun invoke(): IResult<PartyListResult> = viewModel.service.getForYouPartyList(startIndex, 20)
}
