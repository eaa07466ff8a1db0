package app.party.dailytask

class RedemptionStoreFetch(
    private val viewModel: PartyDailyTasksViewModel,
) {
    constructor(viewModel: PartyDailyTasksViewModel, continuation: Any?) : this(viewModel)

    /**
     * Takes no arguments, so every call sends the same store request.
     */
    suspend operator fun invoke() = viewModel.service.getRedemptionStoreInfo()
}
