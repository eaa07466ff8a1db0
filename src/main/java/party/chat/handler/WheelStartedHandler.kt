/*
 * Reacts to "wheel_started" by passing true with the "switch_random_wheel" key to roomHelper. The
 * message content is never read, and nothing happens when roomHelper is null.
 */
package party.chat.handler

import app.iterators.ListBuilders
import app.party.PartyChatManager
import app.party.PartySession
import app.party.chat.RtmMessageWrapper
import java.lang.reflect.Type

class WheelStartedHandler : PartyMessageHandler() {
    override fun getTypes(): List<String> {
        return ListBuilders.listOf("wheel_started")
    }

    override fun getPayloadType(): Type? {
        return null
    }

    override fun handleMessage(session: PartySession, msgWrapper: RtmMessageWrapper) {
        PartyChatManager.getInstance().roomHelper?.update(true, "switch_random_wheel")
    }
}
