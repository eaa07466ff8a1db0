/*
 * Adds a "create_activity" chat message that carries the UpComingActivityInfo payload, then asks
 * the room helper to refresh the activity notice.
 */
package party.chat.handler

import app.party.PartyChatManager
import app.party.PartySession
import app.party.chat.RtmMessageWrapper
import com.sylabex.party.entity.ChatMessage
import com.sylabex.party.entity.UpComingActivityInfo
import java.lang.reflect.Type

class CreateActivityHandler : PartyMessageHandler() {

    override fun getTypes() = listOf("create_activity")

    override fun getPayloadType(): Type = UpComingActivityInfo::class.java

    override fun handleMessage(session: PartySession, wrapper: RtmMessageWrapper) {
        // There is no early return here: a null payload still adds a message with a null what, and
        // the refresh still runs.
        val rawData = wrapper.rawData as UpComingActivityInfo?
        session.addMessage(ChatMessage("create_activity").apply {
            what = rawData
        })
        PartyChatManager.getInstance().roomHelper
            ?.notifyChange(null, "refresh_activity_notice")
    }

}
