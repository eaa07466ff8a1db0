/*
 * Shows the urge recharge float for the given info, but only while urgeRemainMillis is above zero;
 * at zero or below the action does nothing.
 */
package app.recharge

import com.sylabex.bill.RechargeDialogFragment
import com.sylabex.bill.UrgeRechargeInfo

class UrgeRechargeAction(
    private val owner: RechargeDialogFragment,
    private val info: UrgeRechargeInfo
) : () -> Unit {
    override fun invoke() {
        if (owner.urgeRemainMillis > 0) {
            RechargeDialogFragment.showUrgeFloat(owner, info)
        }
    }
}
