/*
 * Copies the admins list from an updated EvbeRo into the session's room, which must be non-null,
 * then calls onRoomUpdated on every listener.
 */
package party.chat.handler

import app.party.PartySession
import com.sylabex.party.entity.EvbeRo

class RoomAdminsUpdater(private val session: PartySession) : (EvbeRo) -> Unit {
    override fun invoke(updated: EvbeRo) {
        val room = session.room
        room!!.admins = updated.admins
        for (partyListener in session.listeners) {
            partyListener.onRoomUpdated(room)
        }
    }
}
