package app.party.fragment

// Loads the coins choices from the service.
class CoinsChoiceCoroutine(private val model: RedPacketModel) {
    /**
     * Returns the service result as is; failures propagate to the caller.
     */
    suspend operator fun invoke() =
        model.service.getCoinsRainChoices()
}
