package dialog

import app.evbero.cardvoice.EvbeRoCardHelper
import app.party.chat.RtmMessageWrapper
import com.sylabex.party.entity.EvbeRo
import com.sylabex.party.entity.PartyMicInfo

/**
 * A message of the home room card's channel, handed to the main thread (kind 1). A "mic_info"
 * message of the attached room refreshes the card's seats and its on-mic count; other messages
 * change nothing on the card.
 */
class MessageDispatchRunnable(@JvmField val wrapper: RtmMessageWrapper, @JvmField val kind: Int) : Runnable {
    override fun run() {
        val room = EvbeRoCardHelper.currentRoom ?: return
        if (wrapper.type != "mic_info" || wrapper.params["party_id"] != room.id) return
        @Suppress("UNCHECKED_CAST")
        EvbeRoCardHelper.micStatusMap = EvbeRo.toMicStatusMap(wrapper.rawData as Map<Int, PartyMicInfo>?)
        EvbeRoCardHelper.updateOnMicCount()
        EvbeRoCardHelper.cardView?.setMicMode(room.room_mode, EvbeRoCardHelper.micStatusMap)
    }
}
