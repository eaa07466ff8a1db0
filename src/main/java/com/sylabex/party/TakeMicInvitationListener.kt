/*
 * Handles both answers to a take-mic invitation dialog, and each answer tracks a click event
 * tagged with the party id.
 */
package com.sylabex.party

import app.base.third.ConfirmDialogFragment
import unnamed.MiscUtils

class TakeMicInvitationListener(val activity: PartyChatActivity) : ConfirmDialogFragment.DialogCallback {
    override fun onConfirm() {
        val event = MiscUtils.buildRequest("click", "party_room", "take_mic_invitation_yes", "party")
        event.putString("party_id", activity.evbeRo.id)
        event.track2()
        // Only the confirm path asks the party session to take the mic, and it does so after the
        // event is tracked.
        activity.partySession.autoTakeMic(activity)
    }

    override fun onCancel() {
        val event = MiscUtils.buildRequest("click", "party_room", "take_mic_invitation_no", "party")
        event.putString("party_id", activity.evbeRo.id)
        event.track2()
    }
}
