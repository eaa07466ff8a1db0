package party.viewmodel

class PartyHomeLoadContinuation(
    val viewModel: PartyHomeModel,
    val startIndex: Int
) : suspend () -> Any? {
    /**
     * Loads one page of 20 for-you parties, starting at startIndex.
     */
    override suspend fun invoke(): Any? = viewModel.service.getForYouPartyList(startIndex, 20)
}
