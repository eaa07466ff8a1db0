package recharge

import com.sylabex.bill.MonthlyEndRechargeInfo
import com.sylabex.bill.RechargeDialogFragment

/** Runs when the month-end recharge dialog closes: while time remains, the month-end float is shown. */
class MonthlyEndDismissAction(
    private val owner: RechargeDialogFragment,
    private val info: MonthlyEndRechargeInfo,
) : () -> Unit {
    override fun invoke() {
        if (owner.monthlyEndRemainMillis > 0) {
            owner.showMonthlyEndFloat(info)
        }
    }
}
