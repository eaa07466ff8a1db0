/*
 * Forwards the ActivityNoticeInfoList payload of a "delete_activity" message to the room helper
 * under "refresh_activity_notice_view". No chat message is added to the session.
 */
package party.chat.handler

import app.party.PartyChatManager
import app.party.PartySession
import app.party.chat.RtmMessageWrapper
import com.sylabex.party.entity.ActivityNoticeInfoList
import java.lang.reflect.Type

class DeleteActivityHandler : PartyMessageHandler() {

    override fun getTypes() = listOf("delete_activity")

    override fun getPayloadType(): Type = ActivityNoticeInfoList::class.java

    override fun handleMessage(session: PartySession, wrapper: RtmMessageWrapper) {
        // A null payload is passed on to notifyChange as it is, rather than stopping the handler.
        val rawData = wrapper.rawData as ActivityNoticeInfoList?
        PartyChatManager.getInstance()?.roomHelper?.notifyChange(rawData,
            "refresh_activity_notice_view")
    }
}
