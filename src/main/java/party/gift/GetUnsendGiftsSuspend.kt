package party.gift

/**
 * Fetches unsent gifts for userId; no paging is applied here.
 */
class GetUnsendGiftsSuspend(val viewModel: PartyAllGiftsViewModel, val userId: String) {
    suspend operator fun invoke() =
        viewModel.service.getUnreceivedGifts(userId = userId)
}
