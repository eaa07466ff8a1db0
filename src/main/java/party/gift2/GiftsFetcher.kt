package party.gift2

import com.sylabex.party.entity.Gift

private class GiftsFetcher(
    @JvmField val model: PartyGiftViewModel, @JvmField val fileId: String
) : suspend () -> List<Gift> {

    /**
     * Gifts are fetched for this fileId only.
     */
    override suspend fun invoke() = model.service.getGifts(fileId)
}
