/*
 * Wraps a party creation request as a suspend function that returns the service's result.
 */
package party.viewmodel

class CreatePartyCoroutine(val homeModel: PartyHomeModel, val params: Map<String, Any>) : suspend () -> kotlin.Any? {
    override suspend fun invoke(): kotlin.Any? =
        homeModel.service.createParty(params)
}
