/*
 * Relays a "countdown_coins_rain" message to the app event bus, wrapping the res list of its
 * CountDownCoinsRainRes payload in a CoinsRainListHolder.
 */
package party.chat.handler

import app.party.CoinsRainListHolder
import app.party.PartySession
import app.party.chat.RtmMessageWrapper
import com.sylabex.party.redpacket.CountDownCoinsRainRes
import java.lang.reflect.Type

class CountDownCoinsRainHandler : PartyMessageHandler() {

    override fun getTypes() = listOf("countdown_coins_rain")

    override fun getPayloadType(): Type = CountDownCoinsRainRes::class.java

    override fun handleMessage(session: PartySession, wrapper: RtmMessageWrapper) {
        // A null payload returns before anything is posted.
        val rawData = wrapper.rawData as CountDownCoinsRainRes? ?: return
        org.greenrobot.eventbus.EventBus.getDefault().post(CoinsRainListHolder().apply { models = rawData.res })
    }
}
