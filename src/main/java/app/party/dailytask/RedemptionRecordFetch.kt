/*
 * Binds the page and page size of one redemption-record request into a suspend callable object.
 */
package app.party.dailytask

class RedemptionRecordFetch(
    private val viewModel: PartyDailyTasksViewModel,
    private val page: Int,
    private val pageSize: Int,
) {
    suspend operator fun invoke() = viewModel.service.getRedemptionRecord(page, pageSize)
}
