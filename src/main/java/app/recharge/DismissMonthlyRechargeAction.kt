/*
 * Used as a no-argument callback holding a RechargeDialogFragment and the month-end info. The page
 * event is sent first, then the float view is taken off the binding's root view, and the dialog
 * opens only after that, with false as its third argument.
 */
package app.recharge

import com.sylabex.bill.MonthlyEndRechargeInfo
import com.sylabex.bill.RechargeDialogFragment

/**
 * Tracks the click, removes the month-end float and opens the recharge dialog.
 */
internal class DismissMonthlyRechargeAction(
    private val viewModel: RechargeDialogFragment,
    private val rechargeInfo: MonthlyEndRechargeInfo,
) : () -> Unit {

    override fun invoke() {
        val viewModel = viewModel
        androidx.exifinterface.media.TrackingHelpers.trackPageEvent("click", "wallet", "large_recharge_bonus", "recharge")

        val view = viewModel.monthlyEndFloatView
        // A null view means no float is attached, so only the dialog opens.
        if (view != null) {
            viewModel.binding.rootView.removeView(view)
        }

        RechargeDialogFragment.showMonthlyEndDialog(viewModel, rechargeInfo, false)
    }

}
