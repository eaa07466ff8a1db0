/*
 * Handles clicks on the personal page for two actions keyed by an integer. Action 0 starts
 * sexual-orientation editing on the host fragment and reloads tags without the flag. Any other
 * value opens the accost purchase dialog. Both paths send a click analytics event.
 */
package app.profile2

import android.view.View
import analytics.GAEvent
import app.ui2.showFragment
import com.sylabex.bill.BuyAccostDialog
import unnamed.EventFactory

class ProfileActionListener(
    private val host: PersonalFragment,
    private val action: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> {
                host.prepareSexualEdit()
                host.tagsViewModel.loadTags(false)
                val ga = GAEvent("click").apply {
                    putString("page_name", "personal")
                }
                androidx.exifinterface.media.TrackingHelpers.trackWith(ga, "page_element", "sexual", "campaign", "common")
            }
            else -> {
                host.activity?.let {
                    // pageName is a class-level setting, so it must be set before the dialog is
                    // shown. When the host has no activity the dialog is skipped, but the event
                    // below is still tracked.
                    BuyAccostDialog.pageName = "personal"
                    it.showFragment(BuyAccostDialog())
                }
                androidx.exifinterface.media.TrackingHelpers.trackWith(
                    EventFactory.create("click", "page_name", "personal", "page_element", "dollars_consume"),
                    "type", "accost_unfriend_times", "campaign", "social"
                )
            }
        }
    }
}
