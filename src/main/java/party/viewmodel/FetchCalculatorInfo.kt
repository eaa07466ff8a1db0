package party.viewmodel

/**
 * Keyed by party id, unlike the room-keyed calls on the same model.
 */
class FetchCalculatorInfo(private val model: PartyChatModel, private val partyId: String) {
    constructor(model: PartyChatModel, partyId: String, continuation: Any?) : this(model, partyId)

    suspend operator fun invoke() = model.service.getCalculatorInfo(partyId)
}
