package party.viewmodel

class BannedListTask(
    private val viewModel: PartyMemberGroupViewModel,
    private val partyId: String,
    private val page: Int,
    private val pageSize: Int
) {
    /**
     * Page and page size are passed through as given, with no clamping or defaults.
     */
    suspend operator fun invoke() = viewModel.service.getBannedList(partyId, page, pageSize)
}
