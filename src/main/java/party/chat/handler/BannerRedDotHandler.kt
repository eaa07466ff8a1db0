/*
 * Turns a change_banner_red_dote_visible message into an EventBus event: the payload, parsed as a
 * HashMap, becomes the flags of a new FlagMap that is posted to the default bus, and no session
 * state is touched.
 */
package party.chat.handler

import app.party.FlagMap
import app.party.PartySession
import app.party.chat.RtmMessageWrapper
import java.lang.reflect.Type

internal class BannerRedDotHandler : PartyMessageHandler() {
    override fun getTypes(): List<String> {
        return listOf("change_banner_red_dote_visible")
    }

    override fun getPayloadType(): Type? {
        return HashMap::class.java
    }

    override fun handleMessage(session: PartySession, wrapper: RtmMessageWrapper) {
        org.greenrobot.eventbus.EventBus.getDefault().post(
            FlagMap().apply {
            flags = wrapper.rawData as HashMap<String, Boolean>?
        })
    }
}
