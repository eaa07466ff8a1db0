/*
 * Makes a received list the gift animation queue's gift list, then asks the preloader to fetch
 * those gifts.
 */
package party.viewmodel

import party.gift2.GiftAnimQueue
import com.sylabex.party.entity.Gift
import party.gift2.GiftLoadHelper as GiftPreloader

object CachedListStorer : Function1<List<*>, Unit> {
    override fun invoke(it: List<*>) {
        val isPlaying = GiftAnimQueue.isPlaying
        // An unchecked cast, so callers must pass a list whose elements are Gift.
        GiftAnimQueue.giftList = it as MutableList<Gift>
        GiftPreloader.preloadGifts(it)
    }
}
