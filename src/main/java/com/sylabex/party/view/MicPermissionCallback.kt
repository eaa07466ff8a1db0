/*
 * Finishes taking a mic seat after the permission request: a result of 0 takes the seat at the
 * stored position and adds a chat tip message, and any other result does nothing.
 */
package com.sylabex.party.view

import com.sylabex.party.entity.ChatMessage
import app.party.PartySession
import app.util3.PermissionHelper

class MicPermissionCallback(
    private val partySession: PartySession,
    private val avatarView: PartyMiniAvatarView,
    private val position: Int
) : PermissionHelper.PermissionResultCallback {
    override fun onResult2(result: Int) {
        if (result == 0) {
            this.partySession.takeMic(
                this.avatarView!!.context,
                this.position
            )
            this.partySession.addMessage(ChatMessage("party_take_mic_tip"))
        }
    }
}
