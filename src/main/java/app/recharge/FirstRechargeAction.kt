/*
 * Shows the month-first recharge float with the held info, but only while monthFirstRemainMillis
 * is above zero.
 */
package app.recharge

import com.sylabex.bill.MonthFirstRechargeInfo
import com.sylabex.bill.RechargeDialogFragment

internal class FirstRechargeAction(
    val owner: RechargeDialogFragment,
    val info: MonthFirstRechargeInfo,
) : Function0<Unit> {
    override fun invoke() {
        if (owner.monthFirstRemainMillis > 0) {
            owner.showMonthFirstFloat(info)
        }
    }
}
