/*
 * Copies the admin list from a received EvbeRo onto the session's current room.
 */
package app.party

import com.sylabex.party.entity.EvbeRo

class AdminsUpdater(private val session: PartySession) : (EvbeRo) -> Unit {
    override fun invoke(room: EvbeRo) {
        session.room.admins = room.admins
    }
}
