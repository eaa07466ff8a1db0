/*
 * Publishes the response's gift list to receivedGifts without touching the paging state.
 */
package party.gift

import com.sylabex.party.entity.ReceivedGiftPageRes

class ReceivedGiftsListHandler(val viewModel: PartyAllGiftsViewModel) : (ReceivedGiftPageRes) -> Unit {
    override fun invoke(res: ReceivedGiftPageRes) {
        viewModel.receivedGifts.value = res.res
    }
}
