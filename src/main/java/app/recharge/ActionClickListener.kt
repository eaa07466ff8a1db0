/*
 * Turns one integer code, fixed when the listener is built, into a single click action: opening a
 * deep link, logging a tracking event, showing the party member group dialog, unfolding a board in
 * the party room, or hiding the soft keyboard for any code outside 0 to 6. The listener keeps no
 * other state, so one instance can be set on several views.
 */
package app.recharge

import android.view.View
import app.party.PartyChatManager
import app.config3.ConfigCache
import party.memberGroup.PartyMemberGroupDialog
import app.route.DeepLinkBuilder
import app.route.navigate
import app.route.addParam
import analytics.GAEvent

class ActionClickListener(actionType: Int) : View.OnClickListener {

    val actionType: Int = actionType

    override fun onClick(view: View) {
        // Code 4 returns without doing anything, which also keeps it from falling into the
        // keyboard-hiding else branch.
        when (actionType) {
            0 -> {
                DeepLinkBuilder.buildUri("/pay/history").navigate(null)
                return
            }

            1 -> {
                androidx.exifinterface.media.TrackingHelpers.trackPageEvent("click", "match_success", "edit", "social")
                return
            }

            2 -> {
                DeepLinkBuilder.buildUri("/party/heatroom").navigate(null)
                val gaEvent = GAEvent("click")
                gaEvent.setPageName("party_room")
                gaEvent.setPageElement("heat_room")
                gaEvent.setCampaign("party")
                gaEvent.setSource("room_top")
                gaEvent.track2()
                return
            }

            3 -> {
                DeepLinkBuilder.buildUri("/browser")
                    .addParam("url", ConfigCache.getString("hat_champion_url", ""))
                    .navigate(null)

                return
            }

            4 -> {
                return
            }

            5 -> {
                // The group dialog opens only when a session exists, its room is set and in_group
                // is false; in every other case the click does nothing.
                val partySession = PartyChatManager.getInstance().session
                if (partySession != null) {
                    val evbeRo = partySession.room
                    if (evbeRo != null && !evbeRo.in_group) {
                        PartyMemberGroupDialog.Launcher.launch(view.context, "rtm_msg")
                    }
                }
            }

            6 -> {
                // If roomHelper is null the safe call skips the unfold entirely.
                PartyChatManager.getInstance().roomHelper?.unfoldBoard(null, "unfold_bomb_game_board")
                return
            }
            else -> com.blankj.utilcode.util.KeyboardUtils.hideSoftInput(view)
        }
    }
}
