/*
 * Suspending call that fetches the gifts for the given file id through the view model's service.
 */
package party.gift2

import com.sylabex.party.entity.Gift
import com.sylabex.ofo.network.IResult

class GiftsFetcher(
    @JvmField val model: PartyGiftViewModel, @JvmField val fileId: String
) : suspend () -> IResult<MutableList<Gift>> {

    override suspend fun invoke() = model.service.getGifts(fileId)
}
