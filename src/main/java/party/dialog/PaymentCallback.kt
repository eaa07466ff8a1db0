/*
 * When the user confirms, the recharge screen opens, tagged "start_party"; cancelling does
 * nothing.
 */
package party.dialog

import com.sylabex.bill.RechargeDialogFragment
import app.base.third.ConfirmDialogFragment

class PaymentCallback(private val fragment: StartPartyDialog) : ConfirmDialogFragment.DialogCallback {
    override fun onConfirm() {
        // This needs the dialog to still be attached, because requireContext throws otherwise.
        RechargeDialogFragment.PaymentDialogLauncher.start(fragment.requireContext(), "start_party")
    }

    override fun onCancel() {
    }
}
