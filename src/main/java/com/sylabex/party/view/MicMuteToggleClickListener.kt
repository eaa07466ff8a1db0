/*
 * Toggles the current user's local microphone mute on tap, after a one-second debounce and a check
 * that an admin has not muted the seat. The new mute state goes to the RTC engine, and only when
 * that call returns 0 is it written to the model's roomLoading value.
 */
package com.sylabex.party.view

import android.view.View
import com.sylabex.app.R
import com.sylabex.ofo.business.login.LoginModel
import app.party.PartySession
import app.dispatch2.ToastUtils
import app.ui2.ImageUrlUtils
import party.viewmodel.PartyChatModel

class MicMuteToggleClickListener(
    private val chatLayout: PartyChatLayout,
    private val partySession: PartySession,
    private val viewHolder: PartyChatModel
) : View.OnClickListener {
    private var lastClickTime: Long = 0

    override fun onClick(v: View) {
        // Rejected taps don't update lastClickTime, so taps at 0, 800 and 1200 ms are accepted,
        // rejected and accepted.
        if (System.currentTimeMillis() - this.lastClickTime < 1000) {
            ToastUtils.show(
                chatLayout.context,
                chatLayout.context.getString(R.string.operation_too_much)
            )
            return
        }
        this.lastClickTime = System.currentTimeMillis()

        val session = this.partySession
        val micStatus =
            session.findMicStatus(LoginModel.currentUser.virtual_uid) ?: return
        // Admin mute is read from the session's status, while the toggle below reads the status
        // held by the model's partyManager.
        if (micStatus.isAdminMute) {
            ImageUrlUtils.showMessage(
                v.context.getString(R.string.party_this_mic_has_been_muted),
                0,
                7
            )
            return
        }
        val holder: PartyChatModel = this.viewHolder
        val partyManager = holder.partyManager
        val micStatus2 = partyManager.findMicStatus(
            LoginModel.currentUser.virtual_uid
        )
        if (micStatus2 != null) {
            androidx.exifinterface.media.TrackingHelpers.trackWith(
                androidx.appcompat.app.EventBuilders.eventWith("click", "page_name", "party_room"),
                "page_element",
                if (micStatus2.isMute) "open_mic" else "close_mic",
                "campaign",
                "party"
            )
            val mute = !micStatus2.isMute
            if (partyManager.rtc.setLocalMute(mute, true) == 0) {
                holder.roomLoading.value = mute
            }
        }
    }
}
