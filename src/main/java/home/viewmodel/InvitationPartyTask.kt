package home.viewmodel

class InvitationPartyTask(private val model: MainHomeViewModel, private val partyId: String) {
    suspend fun run() : Any? {
        // The service result is returned as Any? for the caller to cast.
        return model.matchService.pullPartyInvitation(partyId)

    }
}
