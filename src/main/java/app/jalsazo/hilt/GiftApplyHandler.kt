/*
 * Gift callback that forwards the gift to the activity's selectGift and returns Unit.
 */
package app.jalsazo.hilt

import com.sylabex.party.jalsazo.PartyJalsaZoActivity
import com.sylabex.party.entity.Gift

class GiftApplyHandler(private val activity: PartyJalsaZoActivity) : Function1<Gift, Unit> {
    override fun invoke(gift: Gift) {
        activity.selectGift(gift)
    }
}
