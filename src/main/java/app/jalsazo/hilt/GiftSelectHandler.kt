/*
 * Gift callback that delegates to the activity's selectGift with the given gift.
 */
package app.jalsazo.hilt

import com.sylabex.party.jalsazo.PartyJalsaZoActivity
import com.sylabex.party.entity.Gift

class GiftSelectHandler(private val activity: PartyJalsaZoActivity) : Function1<Gift, Unit> {
    override fun invoke(gift: Gift) {
        activity.selectGift(gift)
    }
}
