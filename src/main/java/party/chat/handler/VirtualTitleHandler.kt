/*
 * On the client of the user who gained a new virtual title, logs an impression analytics event and
 * adds a "new_virtual_title" chat message carrying the PartyTitleInfo payload.
 */
package party.chat.handler

import analytics.GAEvent
import app.party.PartySession
import app.party.chat.RtmMessageWrapper
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.party.entity.ChatMessage
import com.sylabex.party.redpacket.PartyTitleInfo
import java.lang.reflect.Type

class VirtualTitleHandler : PartyMessageHandler() {

    override fun getTypes() = listOf("new_virtual_title")

    override fun getPayloadType(): Type = PartyTitleInfo::class.java

    override fun handleMessage(session: PartySession, wrapper: RtmMessageWrapper) {
        val rawData = wrapper.rawData as PartyTitleInfo? ?: return
        if (LoginModel.isCurrentUser(rawData.virtual_user_id)) {
            // The event records page party_room, element gain_title and module party before it is
            // sent, once for each title message that reaches the current user.
            val event = GAEvent("impr")
            event.setPage("party_room")
            event.setElement("gain_title")
            event.setModule("party")
            event.send()
            val chatMessage = ChatMessage("new_virtual_title")
            chatMessage.what = rawData
            session.addMessage(chatMessage)
        }
    }
}
