/*
 * Callback that posts received banner info to the view model's bannerLiveData; because it uses
 * postValue, background threads can call it.
 */
package app.recharge

import com.sylabex.bill.PayViewModel
import com.sylabex.party.entity.PartyActivitiesBannerInfo

internal class PartyActivitiesBannerCallback(
    private val viewModel: PayViewModel,
) : (PartyActivitiesBannerInfo) -> Unit {

    override fun invoke(info: PartyActivitiesBannerInfo) {
        viewModel.bannerLiveData.postValue(info)
    }
}
