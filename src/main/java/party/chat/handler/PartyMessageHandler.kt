/*
 * Base class for handlers that accept messages only from privileged senders. Subclasses implement
 * handleMessage, which runs before the sender's info is loaded.
 */
package party.chat.handler

import app.party.PartyChatManager
import app.party.PartySession
import app.party.chat.MessageHandler
import app.party.chat.RtmMessageWrapper

abstract class PartyMessageHandler : MessageHandler {

    override fun handle(session: PartySession, wrapper: RtmMessageWrapper) {
        // Handle only messages sent by an admin, the host or the official account
        val type = getTypes().firstOrNull { type ->
            val senderId = wrapper.member.userId
            val currentSession = PartyChatManager.getInstance().session
            (currentSession?.let {
                it.isAdmin(senderId)
                        || it.isHost(senderId)
                        || senderId.equals("ofo", true)
            } == true);
        }
        if (type != null) {
            handleMessage(session, wrapper)
            MessageHandler.loadSenderInfo(wrapper, session)
        }
    }

    abstract fun handleMessage(session: PartySession, wrapper: RtmMessageWrapper);
}
