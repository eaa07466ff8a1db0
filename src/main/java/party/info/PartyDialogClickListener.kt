/*
 * Handles three kinds of clicks on the party info screen, chosen by the clickType fixed at
 * construction. The chat-rule click posts a local chat message that carries the room as JSON, then
 * closes the enclosing info dialog. The audience click switches that dialog's pager. Any other
 * value opens the followers dialog and logs a click event.
 */
package party.info

import android.os.Bundle
import android.view.View
import analytics.GAEvent
import app.party.VoiceEngineHolder
import app.ui.LiteEyeUtils
import app.util3.JsonUtils
import party.dialog.PartyFollowMembersFragment

class PartyDialogClickListener(val owner: PartyInfoFragment, val clickType: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (clickType) {
            CLICK_TYPE_PARTY_CHAT_RULE -> {
                val msg = VoiceEngineHolder.getInstance().rtmClient.createMessage(
                    "party_chat_rule"
                )
                val args = HashMap<String, String>()
                // The room is serialized into the args map so that the local message can carry it.
                args["room"] = JsonUtils.toJson(owner.partySession.room)
                owner.partySession.chatViewModel.sendLocalMessage(msg, args, true)
                (owner.parentFragment as? PartyInfoDialog)?.dismissAllowingStateLoss()
            }

            CLICK_TYPE_ONLINE_AUDIENCE -> {
                val parentF = owner.parentFragment
                (parentF as? PartyInfoDialog)?.let {
                    // Page index 1 is selected without animation.
                    it.binding.pager.setCurrentItem(1, false)
                }
            }

            else -> {
                LiteEyeUtils.showDialogSafely(
                    owner.context,
                    PartyFollowMembersFragment().apply {
                        arguments = Bundle()
                    }
                )
                val event = GAEvent("click")
                event.putString("page_name", "party_room")
                androidx.exifinterface.media.TrackingHelpers.trackWith(event, "page_element", "party_followers", "campaign", "party")
            }
        }
    }

    companion object {
        const val CLICK_TYPE_PARTY_CHAT_RULE = 0
        const val CLICK_TYPE_ONLINE_AUDIENCE = 1
        const val CLICK_TYPE_FOLLOW = 2
    }
}
