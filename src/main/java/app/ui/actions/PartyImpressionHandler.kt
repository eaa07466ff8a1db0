/*
 * Binds a party entry into the profile screen's root layout. It then logs an impression event for
 * the homepage real-identity element, tagged with the party campaign, the entry's new_party id and
 * its user id.
 */
package app.ui.actions

import analytics.GAEvent
import com.sylabex.ofo.business.user.UserInformationActivity
import com.sylabex.ofo.business.user.entity.PartyEntry

class PartyImpressionHandler(val activity: UserInformationActivity) : (PartyEntry?) -> Unit {
    override fun invoke(value: PartyEntry?) {
        val entry = value!!
        val activity = activity
        activity.binding.rootLayout.bind(entry)
        GAEvent("impr").run {
            setPageName("homepage")
            setPageElement("real_identity_homepage")
            setCampaign("party")
            putString("party_id", entry.new_party)
            putString("other_user_id", entry.userId)
            track2()
        }
    }
}
