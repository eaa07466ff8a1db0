/*
 * Logs analytics for the bottom of the party list. Each call logs a page view while the party list
 * is visible. When MainActivity is also the current activity, it adds an impression that is
 * throttled through a shared timestamp.
 */
package party.tracking

import analytics.GAEvent
import com.sylabex.ActivityHolder
import com.sylabex.ofo.business.MainActivity
import partylist.PartyListState
import unnamed.MiscUtils

object PartyListTracker {
    /**
     * Time of the last impression sent; the initial 0 lets the first call through.
     */
    @JvmField
    var lastTrackTime: Long = 0L

    @JvmStatic
    fun trackPartyListBottom(trace: String) {
        if (PartyListState.isVisible) {
            GAEvent("pv").apply {
                pageName = "party_list_bottom"
                pageElement = trace
                setCampaign("party")
            }.track()
            if (ActivityHolder.getCurrentBaseActivity() is MainActivity) {
                val now = System.currentTimeMillis()
                // Impressions are reported at most once per second
                if (now - lastTrackTime >= 1000) {
                    // Updated only when an impression is sent, so calls that are skipped do not
                    // extend the one-second window.
                    lastTrackTime = now
                    MiscUtils.buildRequest("impr", "party_list_bottom", "other_user_id", "party").apply {
                        // Any current page other than "home" is reported as chat_list.
                        putString("current_page_name", if (MainActivity.currentPage == "home") "home" else "chat_list")
                    }.track()
                }
            }
        }
    }
}
