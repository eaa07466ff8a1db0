/*
 * Logs one impression event per wallet activity banner as the carousel selects it, and ignores the
 * scrolling callbacks.
 */
package app.recharge

import com.sylabex.party.entity.PartyActivitiesBannerInfo
import com.youth.banner.listener.OnPageChangeListener
import analytics.GAEvent

class BannerPageChangeListener constructor(val activitiesInfo: PartyActivitiesBannerInfo) :
    OnPageChangeListener {
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(pos: Int) {
        // Positions outside res are dropped, so an empty list never logs anything.
        if (pos < 0 || pos >= activitiesInfo.res.size) return
        // The flag lives on the banner item itself, so each item object is logged at most once,
        // however often its page is selected again.
        if (!activitiesInfo.res[pos].hasImpressionTrack) {
            activitiesInfo.res[pos].hasImpressionTrack = true
            GAEvent("impr").apply {
                setPageName("wallet")
                setPageElement("activity_banner")
                setCampaign("party")
                putString("activity_name", activitiesInfo.res[pos].name)
            }.track2()
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
    }
}
