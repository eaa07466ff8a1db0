package party.gift

/**
 * Requests one page of 40 received gifts for userId; page is sent as given.
 */
class GetGiftReceivedSuspend(val viewModel: PartyAllGiftsViewModel, val userId: String, val page:Int) {
    suspend operator fun invoke() =
        viewModel.service.getReceivedGifts(userId,page , 40, 1)
}
