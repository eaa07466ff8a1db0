/*
 * Handles the unban confirmation dialog's answer. Confirm starts the unban coroutine through the
 * adapter's view model, passing a UserInfoUpdater alongside, and then logs the click. Cancel only
 * logs.
 */
package app.hilt

import app.base.third.ConfirmDialogFragment
import com.sylabex.ofo.business.login.entity.UserInfo
import party.viewmodel.UnbanPartyMemberCoroutine
import party.viewmodel.UserInfoUpdater

class ConfirmListener(
    val owner: PartyBanListAdapter,
    val userInfo: UserInfo
) : ConfirmDialogFragment.DialogCallback {
    override fun onConfirm() {
        owner.viewModel.launchWithResult(
            UnbanPartyMemberCoroutine(
                owner.viewModel,
                owner.partySession.room.id ?: "",
                userInfo,
                null
            ),
            UserInfoUpdater(owner.viewModel, userInfo)
        )
        PartyBanListAdapter.reportRelieveClick("comfirm_page", "confirm")
    }

    override fun onCancel() {
        PartyBanListAdapter.reportRelieveClick("comfirm_page", "cancel")
    }
}
