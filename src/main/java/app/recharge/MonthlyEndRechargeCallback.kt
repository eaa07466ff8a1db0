/*
 * Callback that forwards MonthlyEndRechargeInfo to the view model's LiveData via postValue, so it
 * may run off the main thread.
 */
package app.recharge

import com.sylabex.bill.MonthlyEndRechargeInfo
import com.sylabex.bill.PayViewModel

internal class MonthlyEndRechargeCallback(
    private val viewModel: PayViewModel,
) : (MonthlyEndRechargeInfo) -> Unit {

    override fun invoke(info: MonthlyEndRechargeInfo) {
        viewModel.monthlyEndRechargeLiveData.postValue(info)
    }
}
