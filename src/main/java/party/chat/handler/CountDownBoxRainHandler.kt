/*
 * Relays a "countdown_box_rain" message to the app event bus, wrapping the res list of its
 * CountDownBoxRainRes payload in a BoxRainListHolder.
 */
package party.chat.handler

import app.party.BoxRainListHolder
import app.party.PartySession
import app.party.chat.RtmMessageWrapper
import com.sylabex.party.mysterybox.CountDownBoxRainRes
import java.lang.reflect.Type

class CountDownBoxRainHandler : PartyMessageHandler() {

    override fun getTypes() = listOf("countdown_box_rain")

    override fun getPayloadType(): Type = CountDownBoxRainRes::class.java

    override fun handleMessage(session: PartySession, wrapper: RtmMessageWrapper) {
        // A null payload stops here, so nothing is posted.
        val rawData = wrapper.rawData as CountDownBoxRainRes? ?: return
        // A new holder is built for each message, so each post carries only this message's list.
        org.greenrobot.eventbus.EventBus.getDefault().post(BoxRainListHolder().apply { models = rawData.res })
    }
}
