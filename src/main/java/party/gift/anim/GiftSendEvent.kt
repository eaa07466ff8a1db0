package party.gift.anim

import com.sylabex.party.entity.Gift

/**
 * 送礼消息事件
 * @param senderUserId 送礼的人
 * @param userIds      收礼的人列表
 * @param gift         礼物
 */
class GiftSendEvent(
    val senderUserId: String,
    userIds: ArrayList<String>,
    val gift: Gift,
    val path: String,
): AnimEvent() {

    /**
     * This is a read-only view of the caller's own list, so later changes by the caller show
     * through here.
     */
    val userIds: List<String> = userIds

    override val delay: Long
        get() = 0L
}
