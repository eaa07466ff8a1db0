/*
 * Handles a tap on an empty mic seat by running checks in a fixed order and stopping at the first
 * one that applies. A missing session, an out-of-range position or an occupied seat does nothing.
 * A host, or an admin whose room enables auto_lock_mic, gets the seat action sheet. Anyone else is
 * stopped by a locked seat or by the avatar's frequency limit. Otherwise they either confirm a
 * move from their current seat or are asked for the microphone permission before taking the seat.
 */
package com.sylabex.party.view

import android.os.Bundle
import android.view.View
import app.base.third.ConfirmDialogFragment
import com.sylabex.app.R
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.party.TimeAndFrequencyLimitUtil
import com.sylabex.party.entity.MicStatus
import party.dialog.MicActionBottomSheet
import dialogs.DialogLauncher
import app.party.PartyChatManager
import app.party.PartySession
import app.util3.PermissionHelper
import app.dispatch2.ToastUtils

class MicAvatarClickListener(
    private val position: Int,
    private val avatarView: PartyMiniAvatarView
) : View.OnClickListener {
    public override fun onClick(view: View) {
        val avatarView: PartyMiniAvatarView = this.avatarView!!
        val partySession: PartySession =
            PartyChatManager.getInstance().session ?: return
        val state = partySession.state
        // Guards the list index: with 8 statuses, a position of 8 or -1 returns without doing
        // anything.
        if (this.position >= state.micStatuses.size || this.position < 0) {
            return
        }
        var micStatus: MicStatus? = state.micStatuses[this.position]
        if (micStatus == null) {
            // A null slot is treated as a default MicStatus so the remaining checks still run.
            micStatus = MicStatus()
        }
        if (micStatus!!.userInfo != null) {
            return
        }
        // Managers take this branch even for locked seats, because the lock check comes after it.
        if (partySession.isHostSelf || (partySession.isAdminSelf &&
                    partySession.room.ext_info.admin_privileges.auto_lock_mic)
        ) {
            // A sheet from an earlier tap that is still visible is dismissed first so two sheets
            // don't stack; the new sheet is stored below for the next tap to check.
            if (avatarView!!.partyAvatarHelper != null &&
                avatarView!!.partyAvatarHelper!!.isVisible
            ) {
                avatarView!!.partyAvatarHelper?.dismiss()
            }
            val bundle = Bundle()
            bundle.putInt("pos", this.position)
            val micDialog = MicActionBottomSheet()
            micDialog.arguments = bundle
            DialogLauncher.show(avatarView!!.context, micDialog)
            avatarView!!.partyAvatarHelper = micDialog
            return
        }
        // Only an explicit false blocks the tap.
        if (micStatus!!.isEnable == false
        ) {
            ToastUtils.show(
                avatarView!!.context,
                avatarView!!.getContext().getString(R.string.party_mic_is_locked)
            )
            return
        }
        if (TimeAndFrequencyLimitUtil.isFrequencyLimited(avatarView!!.frequencyLimit)) {
            ToastUtils.show(
                avatarView!!.context,
                avatarView!!.getContext().getString(R.string.operation_too_much)
            )
        } else if (partySession.isSelfOnMic) {
            // The user's current seat index goes into ConfirmAction with the target position, for
            // use once the move is confirmed.
            val index: Int = partySession.indexOfUser(LoginModel.currentUser.virtual_uid)
            ConfirmDialogFragment.DialogHelper.showDefaultGravity(
                avatarView!!.context,
                avatarView!!.getContext().getString(R.string.party_take_the_mic),
                "",
                avatarView!!.getContext().getString(R.string.cancel),
                avatarView!!.getContext().getString(R.string.btn_confirm),
                true,
                ConfirmAction(index, this.position, partySession, avatarView)
            )
        } else {
            // Taking the seat continues in MicPermissionCallback when the RECORD_AUDIO request
            // reports back.
            PermissionHelper.requestPermissions(
                avatarView!!.context,
                MicPermissionCallback(partySession, avatarView, this.position),
                null, avatarView!!.getContext().getString(R.string.party_chat),
                arrayOf("android.permission.RECORD_AUDIO")
            )
        }
    }
}
