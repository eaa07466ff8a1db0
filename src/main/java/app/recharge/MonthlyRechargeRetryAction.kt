package app.recharge

import com.sylabex.bill.MonthlyEndRechargeInfo
import com.sylabex.bill.RechargeDialogFragment

/**
 * Shows the month-end recharge float again while time is still left.
 */
internal class MonthlyRechargeRetryAction(
    private val viewModel: RechargeDialogFragment,
    private val rechargeInfo: MonthlyEndRechargeInfo,
) : () -> Unit {

    override fun invoke() {
        val viewModel = viewModel
        // A remaining time of zero or less means the month-end offer is over, so nothing is shown.
        if (viewModel.monthlyEndRemainMillis > 0) {
            RechargeDialogFragment.showMonthlyEndFloat(viewModel, rechargeInfo)
        }
    }

}
