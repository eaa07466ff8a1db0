/*
 * Routes broadcast messages by info.type. Some are posted on EventBus inside a
 * BroadcastInfoHolder, some are added to the session chat, and suit_bonus goes to both. The
 * payload comes as rawData of type BroadcastInfo; a null payload or an unlisted type is ignored.
 */
package party.chat.handler

import app.party.BroadcastInfoHolder
import app.party.PartySession
import app.party.chat.RtmMessageWrapper
import com.sylabex.party.entity.BroadcastInfo
import com.sylabex.party.entity.ChatMessage
import java.lang.reflect.Type

internal class BroadcastHandler : PartyMessageHandler() {
    override fun getTypes(): List<String> {
        return listOf("broadcast")
    }

    override fun getPayloadType(): Type? {
        return BroadcastInfo::class.java
    }

    override fun handleMessage(session: PartySession, wrapper: RtmMessageWrapper) {
        val info = wrapper.rawData as BroadcastInfo? ?: return
        when (info.type) {
            "party_box" -> org.greenrobot.eventbus.EventBus.getDefault().post(BroadcastInfoHolder(info))
            "draw_reward" -> org.greenrobot.eventbus.EventBus.getDefault().post(BroadcastInfoHolder(info))
            "suit_bonus" -> {
                // broadcastDuration is set on the shared info object before posting. party_box,
                // draw_reward and activity_msg post without setting it, so they keep whatever
                // value the payload had.
                org.greenrobot.eventbus.EventBus.getDefault().post(BroadcastInfoHolder(info.apply {
                    broadcastDuration = 7_000
                }))
                // The chat message holds the same info object, so it also carries the 7_000
                // duration.
                session.addMessage(ChatMessage("suit_bonus").apply {
                    what = info
                })
            }
            "sky_dream" -> {
                session.addMessage(ChatMessage("sky_dream").apply {
                    what = info
                })
            }

            "coins_rain" -> {
                org.greenrobot.eventbus.EventBus.getDefault().post(BroadcastInfoHolder(info.apply {
                    broadcastDuration = 4_000
                }))
            }

            "extravagant_resource" -> {
                org.greenrobot.eventbus.EventBus.getDefault().post(BroadcastInfoHolder(info.apply {
                    broadcastDuration = 6_000
                }))
            }

            "lottery_resource" -> {
                // lottery_resource appears in chat under the star_fall message type.
                session.addMessage(ChatMessage("star_fall").apply {
                    what = info
                })
            }

            "activity_msg" -> {
                org.greenrobot.eventbus.EventBus.getDefault().post(BroadcastInfoHolder(info))
            }
        }
    }
}
