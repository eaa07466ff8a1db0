/*
 * Gift callback that calls the activity's selectGift with the gift it receives.
 */
package app.jalsazo.hilt

import com.sylabex.party.jalsazo.PartyJalsaZoActivity
import com.sylabex.party.entity.Gift

class GiftPreviewHandler(private val activity: PartyJalsaZoActivity) : Function1<Gift, Unit> {
    override fun invoke(gift: Gift) {
        activity.selectGift(gift)
    }
}
