/*
 * Success callback that stores a loaded redemption store in the view model's redemptionStoreInfo
 * field.
 */
package app.party.dailytask

import com.sylabex.party.entity.RedemptionStoreInfo

class RedemptionStoreHandler(
    private val viewModel: PartyDailyTasksViewModel,
) : (RedemptionStoreInfo) -> Unit {

    override fun invoke(info: RedemptionStoreInfo) {
        viewModel.redemptionStoreInfo.setValue(info)
    }
}
