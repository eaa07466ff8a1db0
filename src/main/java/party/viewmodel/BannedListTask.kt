package party.viewmodel

class BannedListTask(
    private val viewModel: PartyMemberGroupViewModel,
    private val partyId: String,
    private val page: Int,
    private val pageSize: Int
) {
    constructor(viewModel: PartyMemberGroupViewModel, partyId: String, page: Int, pageSize: Int, continuation: Any?) : this(viewModel, partyId, page, pageSize)

    /**
     * Page and page size are passed through as given, with no clamping or defaults.
     */
    suspend operator fun invoke() = viewModel.service.getBannedList(partyId, page, pageSize)
}
