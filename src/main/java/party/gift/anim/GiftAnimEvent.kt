/*
 * Animation for a gift sent to a list of users, typed CUSTOM_PAG and dispatched with no delay.
 */
package party.gift.anim

import com.sylabex.party.entity.Gift
import com.sylabex.party.view.PartyAvatarGiftAnimView.AnimType

class GiftAnimEvent(
    userIds: ArrayList<String>,
    val gift: Gift
): AnimEvent() {

    val userIds: List<String> = userIds
    val type = AnimType.CUSTOM_PAG

    override val delay: Long
        get() = 0L
}
