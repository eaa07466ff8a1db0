/*
 * Wraps a quit-party request for one party and user as a suspend function.
 */
package party.viewmodel

class QuitPartyCoroutine(val actionModel: PartyActionViewModel, val partyId: String, val userId: String) : suspend () -> kotlin.Any? {
    override suspend fun invoke(): kotlin.Any? =
        actionModel.partyService.quitParty(partyId, userId)
}
