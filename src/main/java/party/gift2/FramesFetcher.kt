/*
 * Suspending call that asks the view model's service for dressup resources of type frame.
 */
package party.gift2

import com.sylabex.ofo.network.IResult
import com.sylabex.party.entity.Gift as FrameGift

class FramesFetcher(
    @JvmField val model: PartyGiftViewModel
) : suspend () -> IResult<MutableList<FrameGift>> {

    override suspend fun invoke() = model.service.getDressupResources("frame")
}
