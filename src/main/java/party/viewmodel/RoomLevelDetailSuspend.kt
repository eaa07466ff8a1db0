/*
 * Fetches level detail for one party id through the service.
 */
package party.viewmodel

public class RoomLevelDetailSuspend(private val model: PartyMemberGroupViewModel, private val partyId: String) {
    public suspend fun invoke(): Any? = model.service.getPartyLevelDetail(partyId)
}
