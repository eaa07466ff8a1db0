package app.recharge

import com.sylabex.bill.RechargeDialogFragment

/**
 * Removes the month-end recharge float if it is shown.
 */
internal class RemoveMonthlyRechargeViewAction(
    private val viewModel: RechargeDialogFragment,
) : () -> Unit {

    override fun invoke() {
        // Returns quietly when no float view exists, so repeated calls do nothing.
        val view = viewModel.monthlyEndFloatView ?: return
        viewModel.binding.rootView.removeView(view)
    }
}
