/*
 * Sends one impression event per banner entry when the carousel selects that entry's page. The
 * hasImpressionTrack flag lives on the entry itself, so any listener built over the same info will
 * not report that entry again.
 */
package app.party.list

import analytics.GAEvent
import com.sylabex.party.entity.PartyActivitiesBannerInfo
import com.youth.banner.listener.OnPageChangeListener

class BannerPageListener(
    val bannerInfo: PartyActivitiesBannerInfo
) : OnPageChangeListener {
    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
    }

    override fun onPageSelected(position: Int) {
        // A position outside res, such as -1 or res.size, sends nothing.
        if (position >= 0 && position < bannerInfo.res.size) {
            if (bannerInfo.res[position].hasImpressionTrack.not()) {
                bannerInfo.res[position].hasImpressionTrack = true
                GAEvent("impr").setPageName("party_list").setPageElement("activity_banner")
                    .setCampaign("party")
                    .putString("activity_name", bannerInfo.res[position].name)
                    .track2()
            }
        }
    }

    override fun onPageScrollStateChanged(state: Int) {

    }
}
