/*
 * Relays the five bomb-number game messages to the room helper as named room events.
 * getPayloadType returns null, so rawData is not used; for every type except bomb_number_close the
 * handler parses params["data"] into a BombNumberInfo with Gson itself. A message without data is
 * dropped silently, and nothing happens when roomHelper is null.
 */
package party.chat.handler

import app.party.PartyChatManager
import app.party.PartySession
import app.party.chat.RtmMessageWrapper
import app.util3.JsonUtils
import com.sylabex.party.entity.BombNumberInfo
import java.lang.reflect.Type

internal class BombNumberHandler : PartyMessageHandler() {
    override fun getTypes(): List<String> {
        return listOf("bomb_number_try_start", "bomb_number_start", "bomb_number_over", "bomb_number_continue", "bomb_number_close")
    }

    override fun getPayloadType(): Type? {
        return null
    }

    override fun handleMessage(session: PartySession, wrapper: RtmMessageWrapper) {
        // Each of the five types from getTypes has a branch; any other value falls through without
        // effect.
        when(wrapper.type) {
            "bomb_number_start"-> {
                val infoData = wrapper.params["data"] ?: return
                val data = JsonUtils.GSON.fromJson<BombNumberInfo>(infoData.toString(), BombNumberInfo::class.java)
                // Sets curr_player_idx to -1 before the start event, so any index in the payload
                // is overridden.
                data.curr_player_idx = -1
                PartyChatManager.getInstance().roomHelper?.onRoomEvent(data, "show_bomb_start_game")
            }

            "bomb_number_try_start"-> {
                val infoData = wrapper.params["data"] ?: return
                val data = JsonUtils.GSON.fromJson<BombNumberInfo>(infoData.toString(), BombNumberInfo::class.java)
                // timing_gap is zeroed for the trial start, so the payload's value never reaches
                // show_bomb_try_start_game.
                data.timing_gap = 0
                PartyChatManager.getInstance().roomHelper?.onRoomEvent(data, "show_bomb_try_start_game")
            }

            "bomb_number_over"-> {
                val infoData = wrapper.params["data"] ?: return
                val data = JsonUtils.GSON.fromJson<BombNumberInfo>(infoData.toString(), BombNumberInfo::class.java)
                PartyChatManager.getInstance().roomHelper?.onRoomEvent(data, "bomb_game_over")
            }

            "bomb_number_continue"-> {
                val infoData = wrapper.params["data"] ?: return
                val data = JsonUtils.GSON.fromJson<BombNumberInfo>(infoData.toString(), BombNumberInfo::class.java)
                PartyChatManager.getInstance().roomHelper?.onRoomEvent(data, "bomb_game_continue")
            }

            "bomb_number_close"-> {
                // Close carries no payload, so params are never read and the event goes out with
                // null data.
                PartyChatManager.getInstance().roomHelper?.onRoomEvent(null, "bomb_game_close")
            }
        }
    }
}
