package partycard

import app.evbero.cardvoice.attachRoomCard
import com.sylabex.party.entity.EvbeRo
import com.sylabex.party.roomcard.EvbeRoCardView
import kotlinx.coroutines.CoroutineScope

/**
 * Attaches the home card's room: joins its voice as audience (unless locked) and switches the
 * card's mic view, in the scope it is launched in.
 */
class EvbeRoAudioTask(
    private val room: EvbeRo,
    private val isJump: Boolean,
    private val cardView: EvbeRoCardView,
    continuation: Any?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        cardView.attachRoomCard(scope, room, isJump)
    }
}
