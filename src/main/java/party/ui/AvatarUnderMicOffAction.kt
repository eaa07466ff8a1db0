/*
 * Clears the room's open_avatar_under_mic flag in place, and does nothing when ext_info is null.
 */
package party.ui

import app.party.PartySession

class AvatarUnderMicOffAction(
    private val roomHolder: PartySession
) : (Any) -> Unit {
    override fun invoke(p1: Any) {
        roomHolder.room.ext_info?.let {
            it.open_avatar_under_mic = false
        }
    }
}
