/*
 * Click handler for the limited-time benefit float: it logs a tracking event, removes the float
 * view from the dialog's root layout if one is shown, then opens the urge dialog for the same
 * info.
 */
package app.recharge

import androidx.exifinterface.media.TrackingHelpers
import com.sylabex.bill.RechargeDialogFragment
import com.sylabex.bill.UrgeRechargeInfo

internal class HideFloatAndRecharge(
    private val owner: RechargeDialogFragment,
    private val info: UrgeRechargeInfo
) : () -> Unit {
    override fun invoke() {
        TrackingHelpers.trackPageEvent(
            "click",
            "wallet",
            "limit_time_benefit",
            "recharge"
        )
        owner.limitTimeFloatView?.let { owner.binding.rootLayout.removeView(it) }
        RechargeDialogFragment.showUrgeDialog(owner, info, false)
    }
}
