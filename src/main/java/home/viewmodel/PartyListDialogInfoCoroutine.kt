/*
 * Coroutine that loads banner activities for the party_list_window slot through the view model's
 * service.
 */
package home.viewmodel

import com.sylabex.party.entity.PartyActivitiesBannerInfo

class PartyListDialogInfoCoroutine(private val model: MainHomeViewModel) : Coroutine<PartyActivitiesBannerInfo?> {
    override suspend fun invoke() =
        model.service.fetchBannerActivities("party_list_window")
}
