package party.gift2

import com.sylabex.ofo.network.IResult
import com.sylabex.party.entity.Gift

class BackpackResourceLoader(
    @JvmField val model: PartyGiftViewModel
) : suspend () -> IResult<MutableList<Gift>> {

    /**
     * The whole backpack, unfiltered, for the bag tab.
     */
    override suspend fun invoke() = model.service.getResourceBackpack()
}
