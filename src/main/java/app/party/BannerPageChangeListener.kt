/*
 * Logs a one-time impression event for the activity banner that becomes the selected page, then
 * sets the chat activity's banner red dot from that banner's entry in redDotStates. The scroll and
 * scroll-state callbacks do nothing, so only page selection has any effect.
 */
package app.party

import android.view.View
import analytics.GAEvent
import com.sylabex.party.PartyChatActivity
import com.sylabex.party.entity.PartyActivitiesBannerInfo
import com.youth.banner.listener.OnPageChangeListener

class BannerPageChangeListener(private val activity: PartyChatActivity, private val bannerInfo: PartyActivitiesBannerInfo) : OnPageChangeListener {

    override fun onPageScrollStateChanged(state: Int) {

    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    override fun onPageSelected(position: Int) {
        // Positions outside res are ignored, so an empty banner list never reaches the indexing
        // below.
        if (position < 0 || position >= bannerInfo.res.size) return
        val activityBanner = bannerInfo.res[position]
        // The flag lives on the banner object, so each banner object is reported at most once,
        // however often it is selected.
        if (!activityBanner.hasImpressionTrack) {
            activityBanner.hasImpressionTrack = true
            GAEvent("impr").apply {
                setPageName("party_room")
                setPageElement("room_toolbar")
                putString("activity_name", activityBanner.name)
                // The order is 1-based: position 0 is sent as 1.
                putInt(position + 1, "order")
                setCampaign("party")
            }.track2()
        }
        // The dot is hidden first and shown again only when the map holds true for this name, so a
        // missing or false entry leaves it hidden.
        activity.binding.ivActivityBannerRedDot.visibility = View.GONE
        if (activity.redDotStates.containsKey(activityBanner.name)) {
            val state = activity.redDotStates[activityBanner.name]
            if (state == true) {
                activity.binding.ivActivityBannerRedDot.visibility = View.VISIBLE
            }
        }
    }

}
