/*
 * Logs a wallet click for the monthly first-recharge bonus, removes the fragment's monthly
 * recharge float view from the binding root when one exists, and then calls showMonthFirstDialog
 * with the given info and false.
 */
package app.recharge

import com.sylabex.bill.MonthFirstRechargeInfo
import com.sylabex.bill.RechargeDialogFragment

class MonthlyRechargeDismissAction(
    val fragment: RechargeDialogFragment,
    val info: MonthFirstRechargeInfo,
) : Function0<Unit> {
    override fun invoke() {
        androidx.exifinterface.media.TrackingHelpers.trackPageEvent(
            "click", "wallet", "monthly_first_recharge_bonus",
            "recharge",
        )
        val floatView = fragment.monthlyRechargeFloatView
        if (floatView != null) {
            val binding = fragment.binding
            binding.root.removeView(floatView)
        }
        fragment.showMonthFirstDialog(info, false)
    }
}
