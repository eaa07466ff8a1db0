/*
 * Gift callback that forwards each received gift to the activity's selectGift method.
 */
package app.jalsazo.hilt

import com.sylabex.party.jalsazo.PartyJalsaZoActivity
import com.sylabex.party.entity.Gift

class GiftPurchaseHandler(private val activity: PartyJalsaZoActivity) : Function1<Gift, Unit> {
    override fun invoke(gift: Gift) {
        activity.selectGift(gift)
    }
}
