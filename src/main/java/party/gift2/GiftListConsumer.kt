/*
 * Stores a fetched gift list in the view model's gifts holder.
 */
package party.gift2

import com.sylabex.party.entity.Gift

class GiftListConsumer constructor(
    @JvmField val model: PartyGiftViewModel
) : Function1<List<Gift>, Unit> {

    override fun invoke(list: List<Gift>) {
        model.gifts.value = list
    }
}
