/*
 * Gift callback that passes the given gift straight to the activity's selectGift.
 */
package app.jalsazo.hilt

import com.sylabex.party.jalsazo.PartyJalsaZoActivity
import com.sylabex.party.entity.Gift

class GiftDetailHandler(private val activity: PartyJalsaZoActivity) : Function1<Gift, Unit> {
    override fun invoke(gift: Gift) {
        activity.selectGift(gift)
    }
}
