/*
 * Toolbar click listener. Type 0 opens the party info dialog, and any other type opens the party
 * menu. Each path records an analytics event.
 */
package app.party

import android.view.View
import analytics.GAEvent
import app.ui.LiteEyeUtils
import com.sylabex.party.PartyChatActivity
import party.dialog.PartyMenuFragment
import party.info.PartyInfoDialog

class PartyToolbarClickListener(val activity: PartyChatActivity, val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            // The info dialog is shown before the click is tracked.
            0 -> { // info
                LiteEyeUtils.showDialogSafely(activity, PartyInfoDialog())
                activity.trackPageElementClick("party_info")
            }

            else -> {
                // For the menu path, the GA click event is built with page, element, campaign and
                // party id, then sent with track2 before the menu appears.
                GAEvent("click").apply {
                    putString("page_name", "party_room")
                    putString("page_element", "more_tools")
                    putString("campaign", "party")
                    putString("party_id", activity.evbeRo.id)
                    track2()
                }
                LiteEyeUtils.showDialogSafely(activity, PartyMenuFragment())
            }
        }
    }
}
