/*
 * Logs analytics for the local music permission flow: a page view when the request starts, a
 * confirm click when settings are opened and a cancel click on denial. Every event carries the
 * current party room id, or an empty string when there is no session or room.
 */
package app.party.playlist

import app.party.PartyChatManager
import app.util3.PermissionHelper
import unnamed.ViewUtils2

class PermissionDialogHandler : PermissionHelper.PermissionFlowListener {
    override fun onRequesting() {
        val gaEvent = ViewUtils2.newFromStrings("pv", "page_name", "local_music_authority_check", "campaign", "party")
        gaEvent.putString("party_id", PartyChatManager.getInstance().session?.room?.id ?: "")
        gaEvent.track2()
    }

    override fun onSettingsOpened() {
        val gaEvent = ViewUtils2.newFromStrings("click", "page_name", "local_music_authority_check", "campaign", "party")
        gaEvent.putString("page_element", "confirm")
        gaEvent.putString("party_id", PartyChatManager.getInstance().session?.room?.id ?: "")
        gaEvent.track2()
    }

    override fun onDenied() {
        val gaEvent = ViewUtils2.newFromStrings("click", "page_name", "local_music_authority_check", "campaign", "party")
        gaEvent.putString("page_element", "cancel")
        gaEvent.putString("party_id", PartyChatManager.getInstance().session?.room?.id ?: "")
        gaEvent.track2()
    }
}
