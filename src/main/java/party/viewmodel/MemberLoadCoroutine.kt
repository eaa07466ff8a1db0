package party.viewmodel

class MemberLoadCoroutine(val owner: PartyMemberSelectionViewModel, val uids: List<String>, val partyId: String) : suspend () -> Any? {

    /**
     * The request map keys are fixed as "uids" and "party_id", with uids sent as a list.
     */
    override suspend operator fun invoke() = owner.partyService.getUsersInfo(mapOf("uids" to uids, "party_id" to partyId))
}
