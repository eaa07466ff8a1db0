/*
 * Publishes each received banner info into the home model's bannerInfo.
 */
package party.viewmodel

import com.sylabex.party.entity.PartyActivitiesBannerInfo

class PartyBannerObserver(val home: PartyHomeModel) : Function1<PartyActivitiesBannerInfo, Unit> {
    override fun invoke(it: PartyActivitiesBannerInfo) {
        home.bannerInfo.setValue(it)
    }
}
