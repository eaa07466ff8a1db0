/*
 * Top-bar click listener. Type 0 leaves the room into a floating window, and other types handle
 * the join or follow button.
 */
package app.party

import android.view.View
import com.sylabex.party.PartyChatActivity

class PartyTopClickListener(val activity: PartyChatActivity, val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                activity.exitToFloatingWindow()
            }

            else -> {
                // For the room's host this branch does nothing.
                if (!activity.partySession.isHostSelf()) {
                    activity.showLoading()
                    // The third argument is the negation of is_followed, so an unfollowed room is
                    // requested with true. The source is tagged "party_room_top".
                    activity.chatModel.joinParty(activity.evbeRo.id, "party_room_top", !activity.evbeRo.is_followed)
                }
            }
        }
    }
}
