/*
 * Custom gift animation for a list of receiving users, of type CUSTOM_PAG, sent with no delay.
 */
package party.gift.anim

import com.sylabex.party.view.PartyAvatarGiftAnimView.AnimType

/**
 * 播放自定义礼物动画数据
 */
class CustomGiftAnimEvent(
    userIds: ArrayList<String>
): AnimEvent() {

    val userIds: List<String> = userIds
    val type = AnimType.CUSTOM_PAG

    override val delay: Long
        get() = 0L
}
