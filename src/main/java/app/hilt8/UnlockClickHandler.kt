/*
 * Confirm-dialog callback for unlocking a cover photo. It compares the gift price with the
 * account's diamonds, opening recharge when short, and otherwise submits an unlock request through
 * the view model.
 */
package app.hilt8

import app.base.third.ConfirmDialogFragment
import app.dispatch2.ToastUtils as ToastHelper
import com.sylabex.app.R
import com.sylabex.bill.PaymentManager
import com.sylabex.bill.RechargeDialogFragment
import party.viewmodel.PartyStateForwarder
import party.viewmodel.unlockCoverPhoto
import java.util.HashMap

class UnlockClickHandler(val fragment: PartyCoverPhotoFragment) :
    ConfirmDialogFragment.DialogCallback {

    /**
     * Cancelling takes no action.
     */
    override fun onCancel() {
    }

    override fun onConfirm() {
        // Without gift info, confirming does nothing.
        val giftInfo = fragment.giftInfo ?: return
        // A balance equal to the price is enough to proceed.
        if (giftInfo.price > PaymentManager.accountInfo.diamonds) {
            ToastHelper.showToastRes(fragment.context, R.string.costs_no_diamond_tip)
            RechargeDialogFragment.PaymentDialogLauncher.start2(
                fragment.requireContext(),
                source = "unlock_photo"
            )
            return
        }
        val viewModel = fragment.viewModel
        // A missing file or user id is sent as an empty string, not omitted.
        val fileId = fragment.coverPhoto?.fileid ?: ""
        val userVirtualId = fragment.userVirtualId ?: ""
        val emptyMap = HashMap<String, String>()
        emptyMap["fileid"] = fileId
        emptyMap["other_user_id"] = userVirtualId
        viewModel.launchWithResult(
            { unlockCoverPhoto(viewModel, emptyMap) },
            PartyStateForwarder(viewModel),
            null
        )
    }
}
