/*
 * Wraps the redemption-store request as a suspend function value, so it can be handed to code that
 * expects a suspend () -> IResult.
 */
package app.party.dailytask

import com.sylabex.ofo.network.IResult
import com.sylabex.party.entity.RedemptionStoreInfo

class RedemptionStoreFetch(
    private val viewModel: PartyDailyTasksViewModel,
) : suspend () -> IResult<RedemptionStoreInfo> {
    constructor(viewModel: PartyDailyTasksViewModel, continuation: Any?) : this(viewModel)

    override suspend operator fun invoke() = viewModel.service.getRedemptionStoreInfo()
}
