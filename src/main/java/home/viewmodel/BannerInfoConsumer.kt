/*
 * Callback that publishes each received banner info into the view model's bannerLive holder.
 */
package home.viewmodel

import com.sylabex.party.entity.PartyActivitiesBannerInfo

class BannerInfoConsumer(private val viewModel: MainHomeModel) : (PartyActivitiesBannerInfo) -> Unit {
    override fun invoke(info: PartyActivitiesBannerInfo) {
        viewModel.bannerLive.setValue(info)
    }
}
