/*
 * Removes the fragment's monthly recharge float view from the binding root when one exists; a null
 * view makes the call a no-op.
 */
package app.recharge

import com.sylabex.bill.RechargeDialogFragment

class MonthlyRechargeRemoveAction(
    val fragment: RechargeDialogFragment,
) : Function0<Unit> {
    override fun invoke() {
        val floatView = fragment.monthlyRechargeFloatView
        if (floatView != null) {
            val binding = fragment.binding
            binding.root.removeView(floatView)
        }
    }
}
