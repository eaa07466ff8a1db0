/*
 * Click listener for the room's top bar that opens either the treasure box or the ranking list,
 * depending on the type it was built with.
 */
package app.party

import android.view.View
import analytics.GAEvent
import com.sylabex.party.PartyChatActivity
import com.sylabex.ofo.business.BasicWebBottomDialog
import party.dialog.PartyMenuFragment
import app.party.view.PartyRoutes

class PartyTreasureClickListener(val activity: PartyChatActivity, val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                // Type 0 sends a GA click event for the treasure box, carrying the room's party
                // id, before opening the dialog.
                GAEvent("click").apply {
                    setPageName("party_room")
                    setPageElement("room_top_treasure_box")
                    setCampaign("party")
                    setPartyId(activity.evbeRo.id)
                    track2()
                }
                // Opens the treasure-box URL, fetched with source "party_top", in a bottom web
                // dialog, passing an empty string and true.
                BasicWebBottomDialog.launch(
                    activity,
                    PartyMenuFragment.MenuLinks.getTreasureBoxUrl("party_top"),
                    "",
                    true,
                )
            }

            else -> {
                // Every other type opens the ranking list for this room with the source
                // "room_top".
                PartyRoutes.RankingNavigator.openRankingList(
                    activity,
                    activity.evbeRo.id,
                    "room_top",
                )
            }
        }
    }
}
