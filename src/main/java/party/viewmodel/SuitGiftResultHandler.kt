/*
 * Hands each received suit gift result to the gift preloader so the suit gifts are preloaded.
 */
package party.viewmodel

import com.sylabex.party.entity.PartySuitGiftResult
import party.gift2.GiftLoadHelper as GiftPreloader

object SuitGiftResultHandler : Function1<PartySuitGiftResult, Unit> {
    override fun invoke(it: PartySuitGiftResult) {
        GiftPreloader.preloadSuitGifts(it)
    }
}
