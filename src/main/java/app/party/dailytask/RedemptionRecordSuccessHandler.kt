/*
 * Publishes a loaded redemption-record page to the view model with no error. The isFirstPage flag
 * is stored in loadMore unchanged, exactly as the error handler stores it.
 */
package app.party.dailytask

import com.sylabex.party.entity.RedemptionRecordInfo
import com.sylabex.party.entity.RedemptionRecordResult

class RedemptionRecordSuccessHandler(
    private val viewModel: PartyDailyTasksViewModel,
    private val isFirstPage: Boolean,
) : (RedemptionRecordInfo) -> Unit {
    override fun invoke(info: RedemptionRecordInfo) {
        viewModel.redemptionRecord.setValue(
            RedemptionRecordResult(
                loadMore = isFirstPage,
                error = null,
                record_list = info.record_info_list,
            )
        )
    }
}
