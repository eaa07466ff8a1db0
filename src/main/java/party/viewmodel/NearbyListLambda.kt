package party.viewmodel

class NearbyListLambda(
    private val viewModel: PartyHomeModel,
    private val page: Int
) {
    /**
     * Fixed page size of 20; the caller supplies the page.
     */
    suspend operator fun invoke() = viewModel.service.getNearbyPartyList(page, 20)
}
