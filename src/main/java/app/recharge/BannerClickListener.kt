/*
 * Sends a party activities banner click to the banner jumper and logs an activity_banner click
 * event, with actionType choosing the context: 0 means the wallet page, any other value means the
 * party list.
 */
package app.recharge

import android.view.View
import com.sylabex.party.entity.PartyActivitiesBanner
import app.party.list.PartyListAdapter
import analytics.GAEvent

class BannerClickListener(
    val banner: PartyActivitiesBanner,
    val actionType: Int
) :
    View.OnClickListener {
    override fun onClick(view: View) {
        // The wallet path jumps before logging, while the party list path below logs before
        // jumping.
        if (actionType == 0) {
            PartyListAdapter.BannerJumper.jumpToBanner(banner, "wallet")
            GAEvent("click").apply {
                setPageName("wallet")
                setPageElement("activity_banner")
                setCampaign("party")
                putString("activity_name", banner.name)
            }.track2()
            return
        }
        GAEvent("click").apply {
            setPageName("party_list")
            setPageElement("activity_banner")
            setCampaign("party")
            putString("activity_name", banner.name)
        }.track2()
        PartyListAdapter.BannerJumper.jumpToBanner(banner, "party_list_banner")
    }
}
