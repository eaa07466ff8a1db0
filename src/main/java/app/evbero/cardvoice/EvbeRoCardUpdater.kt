package app.evbero.cardvoice

import com.sylabex.party.entity.EvbeRo
import com.sylabex.party.roomcard.EvbeRoCardView

/**
 * Shows the freshly loaded room on its home card: the seats and mode of the card's room are
 * refreshed, as long as the card still shows that room.
 */
class EvbeRoCardUpdater(private val cardView: EvbeRoCardView, private val room: EvbeRo) : (EvbeRo) -> Unit {
    override fun invoke(loaded: EvbeRo) {
        if (EvbeRoCardHelper.cardView !== cardView || loaded.id != room.id) return
        room.mic_info = loaded.mic_info
        room.room_mode = loaded.room_mode
        cardView.setMicMode(room.room_mode, EvbeRo.toMicStatusMap(room.mic_info))
    }
}
