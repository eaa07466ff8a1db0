package party.gift2

import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.party.entity.Gift

/**
 * Posted on the EventBus after a gift is sent to one receiver: the gift, its sender and receiver,
 * and where it was sent from ("party", "chat", the page or session that sent it). The profile
 * page replays it as a gift animation and the chat screen shows it in the conversation.
 */
class GiftRecord(val data: Gift, val from: UserInfo?, val to: UserInfo?, val source: String?) {
    /** The same gift, sender and receiver under the names the chat screen reads. */
    val gift: Gift get() = data
    val fromUser: UserInfo? get() = from
    val toUser: UserInfo? get() = to
}
