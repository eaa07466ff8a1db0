/*
 * For an "update_room_info" message, posts a new RoomInfoUpdateEvent on the event bus. The message
 * content is not read, and nothing is added to the chat.
 */
package party.chat.handler

import app.party.PartySession
import app.party.RoomInfoUpdateEvent
import app.party.chat.RtmMessageWrapper
import java.lang.reflect.Type

class RoomInfoUpdateHandler : PartyMessageHandler() {

    override fun getTypes() = listOf("update_room_info")

    override fun getPayloadType(): Type? = null

    override fun handleMessage(session: PartySession, wrapper: RtmMessageWrapper) {
        org.greenrobot.eventbus.EventBus.getDefault().post(RoomInfoUpdateEvent())
    }

}
