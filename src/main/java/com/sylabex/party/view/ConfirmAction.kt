/*
 * Confirm callback that joins the current user to seatIndex through session.joinMic; cancelling
 * does nothing.
 */
package com.sylabex.party.view

import com.sylabex.ofo.business.login.LoginModel
import app.base.third.ConfirmDialogFragment
import app.party.PartySession

class ConfirmAction(
    private val userIndex: Int,
    private val seatIndex: Int,
    private val session: PartySession,
    private val view: PartyMiniAvatarView
) : ConfirmDialogFragment.DialogCallback {
    override fun onConfirm() {
        val index: Int = session.indexOfUser(LoginModel.currentUser.virtual_uid)
        // Joins only while the current user's index in the session still equals the userIndex
        // given at construction.
        if(userIndex != index) {
            return;
        }
        session.joinMic(view.context,seatIndex, false, null);
    }

    override fun onCancel() {
    }
}
