/*
 * Suspending call object that asks the view model's service for the unreceived gifts of the given
 * target user.
 */
package party.gift

import com.sylabex.ofo.network.IResult
import com.sylabex.party.entity.ReceivedGiftPageRes

class GetUnsendGiftsSuspend(val viewModel: PartyAllGiftsViewModel, val userId: String) : suspend () -> IResult<ReceivedGiftPageRes> {
    override suspend operator fun invoke() =
        viewModel.service.getUnreceivedGifts(targetUserId = userId)
}
