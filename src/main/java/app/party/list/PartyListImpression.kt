package app.party.list

import com.sylabex.party.entity.EvbeRo
import com.sylabex.party.entity.PartyListItem
import unnamed.MiscUtils

/**
 * Reports that a room card of the party list in tab came into view (rows of other kinds, such as
 * banners, report nothing).
 */
fun PartyListItem.sendImpression(tab: String) {
    val room = this as? EvbeRo ?: return
    MiscUtils.buildRequest("impr", "party_list", "party_card", "party").apply {
        putString("tab", tab)
        putString("party_id", room.id)
        putString("rec_source", room.rec_source)
        track2()
    }
}
