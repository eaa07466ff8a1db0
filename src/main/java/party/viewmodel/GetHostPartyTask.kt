/*
 * Runs the service's home party info request for one party id when invoked.
 */
package party.viewmodel

class GetHostPartyTask(private val model: PartyUserDetailModel, private val partyId: String) {
    suspend operator fun invoke() = model.service.getHomePartyInfo(partyId)
}
