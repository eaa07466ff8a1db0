/*
 * Suspending call that loads the medals list from the user detail model's service.
 */
package party.viewmodel

class MedalsListFetch(private val userDetailModel: PartyUserDetailModel) {
    suspend operator fun invoke() = userDetailModel.service.getMedalsList()
}
