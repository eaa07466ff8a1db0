/*
 * Removes the dialog's limited-time float view from its root layout; when no float view exists it
 * does nothing.
 */
package app.recharge

import com.sylabex.bill.RechargeDialogFragment

class RemoveFloatViewAction(private val owner: RechargeDialogFragment) : () -> Unit {

    override fun invoke() {
        owner.run {
            limitTimeFloatView?.let {
                binding.rootLayout.removeView(it)
            }
        }
    }
}
