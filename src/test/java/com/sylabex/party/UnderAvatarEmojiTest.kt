package com.sylabex.party

import android.view.View
import app.party.avatar.UnderAvatarAnimDialog
import appsteps.AppSteps.newPhone
import appsteps.AppSteps.settleUntil
import com.sylabex.app.R
import org.junit.Test
import org.junit.runner.RunWith
import testsupport.AppRunner

/** A listener off the mic taps the emoji button: the under-avatar panel spans the screen with its anims. */
@RunWith(AppRunner::class)
class UnderAvatarEmojiTest : RoomSteps() {
    @Test
    fun theUnderAvatarPanelSpansTheScreen() {
        val room = enterTheOthersRoom(newPhone())
        room.findViewById<View>(R.id.emoji_button).performClick()
        settleUntil { room.supportFragmentManager.fragments.any { it is UnderAvatarAnimDialog && it.view != null } }
        val panel = room.supportFragmentManager.fragments.filterIsInstance<UnderAvatarAnimDialog>().single()
        settleUntil { panel.adapter.data.isNotEmpty() && panel.requireView().width == room.window.decorView.width }
    }
}
