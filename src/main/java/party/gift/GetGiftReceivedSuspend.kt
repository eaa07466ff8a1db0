/*
 * Suspending call object that requests one page of a user's received gifts, 40 per page, through
 * the view model's service.
 */
package party.gift

import com.sylabex.ofo.network.IResult
import com.sylabex.party.entity.ReceivedGiftPageRes

class GetGiftReceivedSuspend(val viewModel: PartyAllGiftsViewModel, val userId: String, val page:Int) : suspend () -> IResult<ReceivedGiftPageRes> {
    override suspend operator fun invoke() =
        viewModel.service.getReceivedGifts(userId,page , 40, 1)
}
