package app.chat.ui

import com.sylabex.party.entity.EvbeRo

/**
 * Holds the listener that the chat list's party recommendation rows report clicks to; a row click
 * does nothing while none is set.
 */
object ChatPartyRecManager {
    var partyStatusListener: PartyStatusListener? = null

    interface PartyStatusListener {
        fun partyClick(room: EvbeRo)
    }
}
