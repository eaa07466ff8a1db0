package app.party.view

import android.content.Context
import app.party.PartyChatManager

/**
 * The member-group badge's click: the groups' ranking (weekly and total firsts). No app screen or
 * PartyApi endpoint lists groups by rank, so this opens the ranking list page for the current
 * room, with the badge's position as source.
 */
object PartyGroupRankListDialog {
    fun show(context: Context, source: String) {
        val partyId = PartyChatManager.getInstance().session?.room?.id ?: ""
        PartyRoutes.RankingNavigator.openRankingListWithDefaults(context, partyId, source)
    }
}
