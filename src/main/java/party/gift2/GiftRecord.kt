package party.gift2

import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.party.entity.Gift

/**
 * Posted on the default EventBus when a gift has gone to one receiver: the gift, its sender and
 * receiver, and where it was sent from ("chat", "party", a session id ...). Screens showing either
 * user play it.
 */
class GiftRecord(
    val gift: Gift,
    val fromUser: UserInfo?,
    val toUser: UserInfo?,
    val source: String?,
) {
    /** gift, fromUser and toUser under the names the party screens read. */
    val data: Gift get() = gift
    val from: UserInfo? get() = fromUser
    val to: UserInfo? get() = toUser
}
