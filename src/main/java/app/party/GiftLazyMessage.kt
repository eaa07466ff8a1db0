/*
 * Holds everything known about a gift send: results keyed by string, sender, recipients,
 * calculator values, the gift and its API message.
 */
package app.party

import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.party.entity.ApiGiftMessage
import com.sylabex.party.entity.Gift
import com.sylabex.party.entity.SendGiftResult

/**
 * All six constructor properties are vars and take part in the generated equals and hashCode, so
 * changing one after the object is put in a hashed collection changes its hash.
 */
data class GiftLazyMessage(
    var sendGiftResults: Map<String, SendGiftResult>,
    var sender: UserInfo?,
    var toUsers: List<UserInfo>?,
    var calculatorInfo: Map<String, Long>?,
    var gift: Gift?,
    var apiGiftMessage: ApiGiftMessage?,
) {
    /** sender, gift and apiGiftMessage under the names the gift message handler reads. */
    val senderInfo: UserInfo? get() = sender
    val giftInfo: Gift? get() = gift
    val giftMessage: ApiGiftMessage? get() = apiGiftMessage

    /**
     * Overrides the generated toString, using its own label and the key calculator_info.
     */
    override fun toString(): String =
        "FacedPartyGiftLazyMessage(results=$sendGiftResults, sender=$sender, toUsers=$toUsers, calculator_info=$calculatorInfo, gift=$gift, apiGiftMessage=$apiGiftMessage)"
}
