package party.viewmodel

/**
 * Keyed by party id, unlike the room-keyed calls on the same model.
 */
class FetchCalculatorInfo(private val model: PartyChatModel, private val partyId: String) {
    suspend operator fun invoke() = model.service.getCalculatorInfo(partyId)
}
