/*
 * On confirm, opens the recharge dialog with the fragment's context and the "send_coins_rain"
 * string; cancel does nothing.
 */
package app.party.fragment

import app.base.third.ConfirmDialogFragment
import com.sylabex.bill.RechargeDialogFragment

// Opens the recharge dialog on confirm.
class CoinsRainCallback(private val fragment: RedPacketFragment) : ConfirmDialogFragment.DialogCallback {
    override fun onConfirm() {
        RechargeDialogFragment.start2(
            fragment.requireContext(), "send_coins_rain"
        )
    }

    override fun onCancel() {}
}
