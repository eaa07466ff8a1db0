package party.gift2

import app.base.third.ConfirmDialogFragment
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.party.entity.Gift

/**
 * The ring confirmation: confirming sends the ring with the request built by the gift dialog;
 * cancelling sends nothing.
 */
class GiftConfirmCallback(
    private val dialog: GiftDialog,
    private val params: MutableMap<String, Any>,
    private val cost: Int,
    private val gift: Gift,
    private val receivers: List<UserInfo>
) : ConfirmDialogFragment.DialogCallback {

    override fun onConfirm() {
        dialog.viewModel.sendRing(cost, gift, dialog.showPage, receivers, params)
    }

    override fun onCancel() {
    }
}
