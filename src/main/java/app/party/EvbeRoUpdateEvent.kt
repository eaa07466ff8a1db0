package app.party

import com.sylabex.party.entity.EvbeRo

/**
 * A room's info (host, follow state, name) changed; carries the updated room.
 */
class EvbeRoUpdateEvent(val room: EvbeRo)
