/*
 * Reacts to the answer on the recharge prompt that the member group dialog shows: confirming opens
 * the recharge payment dialog with the "join_member_group" tag, and cancelling does nothing.
 */
package party.memberGroup

import app.base.third.ConfirmDialogFragment
import com.sylabex.bill.RechargeDialogFragment

class JoinMemberGroupListener(
    private val dialog: PartyMemberGroupDialog
):ConfirmDialogFragment.DialogCallback{

    override fun onConfirm() {
        RechargeDialogFragment.PaymentDialogLauncher.start2(
            dialog.requireContext(),
            "join_member_group"
        )
    }

    override fun onCancel() {

    }
}
