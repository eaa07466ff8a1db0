/*
 * Callback that publishes each received banner info to activitiesBanner; setValue requires the
 * main thread.
 */
package party.viewmodel

import com.sylabex.party.entity.PartyActivitiesBannerInfo

class BannerInfoObserver(private val model: PartyChatModel) : Function1<PartyActivitiesBannerInfo, Unit> {
    override fun invoke(p1: PartyActivitiesBannerInfo) {
        model.activitiesBanner.setValue(p1)
    }
}
