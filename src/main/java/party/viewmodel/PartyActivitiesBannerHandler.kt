/*
 * As a success callback, posts fetched activity banner info into the user model's
 * activitiesBanner.
 */
package party.viewmodel

import com.sylabex.party.entity.PartyActivitiesBannerInfo

class PartyActivitiesBannerHandler(val activitiesModel: PartyUserModel) : (PartyActivitiesBannerInfo) -> kotlin.Unit {
    override fun invoke(info: PartyActivitiesBannerInfo) {
        activitiesModel.activitiesBanner.setValue(info)
    }
}
