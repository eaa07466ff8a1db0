/*
 * Suspend lambda that fetches one page of gifts the target user received, 40 per page;
 * GiftPageCallback raises pageIndex by one for each chained request.
 */
package party.viewmodel

import com.sylabex.ofo.network.IResult
import com.sylabex.party.entity.ReceivedGiftPageRes

class UserGiftReceivedContinuation(
    val detailModel: PartyUserDetailModel,
    val targetUserId: String,
    val pageIndex: Int
) : suspend () -> IResult<ReceivedGiftPageRes> {
    override suspend fun invoke(): IResult<ReceivedGiftPageRes> =
        detailModel.service.getReceivedGifts(targetUserId, pageIndex, 40, 0)
}
