package app.party.dailytask

class RedemptionStoreFetch(
    private val viewModel: PartyDailyTasksViewModel,
) {
    /**
     * Takes no arguments, so every call sends the same store request.
     */
    suspend operator fun invoke() = viewModel.service.getRedemptionStoreInfo()
}
