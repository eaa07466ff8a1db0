package party.viewmodel

/**
 * Suspending call that fetches the ongoing poll for the held party id.
 */
class OngoingPollFetch(private val chatModel: PartyChatModel, private val partyId: String) {
    suspend operator fun invoke(): Any = chatModel.service.getOngoingPoll(partyId)
}
