/*
 * Acts as the catch-all handler: getTypes claims every keyword of every registered handler in
 * HandlerList. handle adds the raw wrapper to the session as a chat message, then loads the
 * sender's info.
 */
package party.chat.handler

import app.party.PartySession
import app.party.chat.HandlerList
import app.party.chat.MessageHandler
import app.party.chat.RtmMessageWrapper
import com.sylabex.party.entity.ChatMessage
import java.lang.reflect.Type

class FallbackMessageHandler : MessageHandler {

    override fun getTypes(): MutableList<String> {
        return HandlerList.handlers.flatMap { it.getKeywords() }.toMutableList()
    }

    override fun handle(session: PartySession, wrapper: RtmMessageWrapper) {
        val chatMessage = ChatMessage(wrapper)
        session.addMessage(chatMessage)
        // The sender info is requested after the message is already in the session.
        MessageHandler.MessageHandlerHelper.loadSenderInfo(wrapper, session)
    }

    override fun getPayloadType(): Type? = null
}
