/*
 * Suspending function object that asks the view model's user service for lover home info.
 */
package app.party.envelope

import com.sylabex.ofo.network.IResult
import com.sylabex.party.lover.LoverHomeInfo

class LoadUserCoroutine(private val viewModel: PartyMicLoverViewModel) : suspend () -> IResult<LoverHomeInfo> {
    constructor(viewModel: PartyMicLoverViewModel, continuation: Any?) : this(viewModel)

    override suspend operator fun invoke(): IResult<LoverHomeInfo> {
        // userId is read each time this runs, so it must be set before invoking.
        return viewModel.userService.getLoverHome(viewModel.userId)
    }
}
