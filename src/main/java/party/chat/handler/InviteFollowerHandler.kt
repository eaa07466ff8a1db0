/*
 * Handles invite_follower messages by posting a local system message. The payload is read as an
 * InviteFollowerMessage, and a null payload is ignored. Otherwise the party_invite_followers
 * string is formatted with the inviter's nickname and sent with type invite_follower and the
 * inviter's user_info.
 */
package party.chat.handler

import app.party.PartySession
import app.party.chat.RtmMessageWrapper
import app.party.chat.SystemMessageSender
import com.sylabex.app.R
import com.sylabex.party.entity.InviteFollowerMessage
import java.lang.reflect.Type

internal class InviteFollowerHandler : PartyMessageHandler() {
    override fun getTypes(): List<String> {
        return listOf("invite_follower")
    }

    override fun getPayloadType(): Type {
        return InviteFollowerMessage::class.java
    }

    override fun handleMessage(session: PartySession, wrapper: RtmMessageWrapper) {
        val inviteFollowerMessage = wrapper.getRawData() as InviteFollowerMessage? ?: return
        val after = SystemMessageSender.getStringRes(
            R.string.party_invite_followers,
            inviteFollowerMessage.user_info.nickname
        )
        SystemMessageSender.sendSystemMessage(
            after,
            "invite_follower",
            inviteFollowerMessage.user_info,
            null
        )
    }
}
