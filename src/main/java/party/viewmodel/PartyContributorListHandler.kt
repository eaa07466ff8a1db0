/*
 * As a success callback, posts a fetched contributor list into the detail model's contributors.
 */
package party.viewmodel

import com.sylabex.party.entity.PartyContributorList

class PartyContributorListHandler(val contributorModel: PartyUserDetailModel) : (PartyContributorList) -> kotlin.Unit {
    override fun invoke(list: PartyContributorList) {
        contributorModel.contributors.setValue(list)
    }
}
