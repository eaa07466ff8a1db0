/*
 * Callback that posts each MonthFirstRechargeInfo to the view model's LiveData; since it uses
 * postValue, it can run off the main thread.
 */
package app.recharge

import com.sylabex.bill.MonthFirstRechargeInfo
import com.sylabex.bill.PayViewModel

internal class MonthFirstRechargeCallback(
    private val viewModel: PayViewModel,
) : (MonthFirstRechargeInfo) -> Unit {

    override fun invoke(info: MonthFirstRechargeInfo) {
        viewModel.monthFirstRechargeLiveData.postValue(info)
    }
}
