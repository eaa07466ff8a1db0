/*
 * Turns a failed redemption-record request into a RedemptionRecordResult that holds the error and
 * an empty list, so observers of redemptionRecord see failures through the same LiveData.
 */
package app.party.dailytask

import com.sylabex.ofo.network.LitNetError
import com.sylabex.party.entity.RedemptionRecordResult

class RedemptionRecordErrorHandler(
    private val viewModel: PartyDailyTasksViewModel,
    private val isFirstPage: Boolean,
) : (LitNetError) -> Unit {
    override fun invoke(error: LitNetError) {
        viewModel.redemptionRecord.setValue(
            RedemptionRecordResult(
                loadMore = isFirstPage,
                error = error,
                record_list = emptyList(),
            )
        )
    }
}
