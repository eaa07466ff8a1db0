/*
 * Stores a fetched list of frame gifts in the view model's specialGifts holder.
 */
package party.gift2

import com.sylabex.party.entity.Gift as FrameGift

class FrameListConsumer(
    @JvmField val model: PartyGiftViewModel
) : Function1<List<FrameGift>, Unit> {

    override fun invoke(result: List<FrameGift>) {
        model.specialGifts.value = result
    }
}
