/*
 * On success, posts the redeemed item to the view model's redemptionStoreItems and ignores the
 * result value it is given.
 */
package app.party.dailytask

import com.sylabex.party.entity.RedemptionStoreItemInfo

internal class RedeemSuccessHandler(
    private val viewModel: PartyDailyTasksViewModel,
    private val redeemItem: RedemptionStoreItemInfo
) : (Any) -> Unit {
    override fun invoke(it: Any) {
        viewModel.redemptionStoreItems.postValue(redeemItem)
    }
}
