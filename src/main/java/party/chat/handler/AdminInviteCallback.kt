/*
 * Handles the current user's answer to the admin invitation dialog. Confirming asks the server to
 * make them admin of the session's room, and cancelling sends a rejection. Both calls run on
 * GlobalScope and show any error message.
 */
package party.chat.handler

import app.base.third.ConfirmDialogFragment
import app.network.ApiService
import app.network.launchInScope
import party.PartyApi
import app.party.PartySession
import app.ui2.ImageUrlUtils
import com.sylabex.ofo.business.login.LoginModel
import kotlinx.coroutines.GlobalScope

class AdminInviteCallback(val session: PartySession) : ConfirmDialogFragment.DialogCallback {
    override fun onConfirm() {
        // A user who is already admin sends no request.
        if (session.isAdminSelf) {
            return
        }
        launchInScope(GlobalScope, {
            ApiService.api.create(PartyApi::class.java)
                .setAdmin(mapOf("party_id" to session.room.id, "admin_uid" to LoginModel.getCurrentUser().virtual_uid))
        }, {
            // The local admin list changes only after the server call succeeds.
            session.room.admins.add(LoginModel.getCurrentUser().virtual_uid)
        }, { e ->
            e.message?.let { ImageUrlUtils.showMessage(it, 0, 7) }
        })
    }

    override fun onCancel() {
        launchInScope(GlobalScope, {
            ApiService.api.create(PartyApi::class.java)
                .rejectToBeAdmin(mapOf("party_id" to session.room.id, "admin_uid" to LoginModel.getCurrentUser().virtual_uid))
        }, {
        }, { e ->
            e.message?.let { ImageUrlUtils.showMessage(it, 0, 7) }
        })
    }
}
