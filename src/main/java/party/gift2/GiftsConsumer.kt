/*
 * Callback that hands each privileged-gifts result to the view model's privilegedGifts through
 * postValue.
 */
package party.gift2

import com.sylabex.party.entity.PartyPrivilegedGifts

// File: GiftsConsumer — 特权礼物结果回调
class GiftsConsumer(private val model: PartyGiftViewModel) : Function1<PartyPrivilegedGifts, Unit> {
    override fun invoke(gifts: PartyPrivilegedGifts) {
        model.privilegedGifts.postValue(gifts)
    }
}
