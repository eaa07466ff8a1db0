/*
 * Opens the party settings screen, waits for the user's settings to load, and flips one switch. It
 * then waits for the user's privacy map on the server to equal exactly one key set to false. The
 * exact map equality is what shows no other privacy key was written.
 */
package com.sylabex.party

import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import appsteps.AppSteps.settleUntil
import appsteps.AppSteps.signInByPhone
import com.sylabex.app.R
import com.sylabex.ofo.business.login.LoginModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import testsupport.AppRunner
import testsupport.TestBackend

/** The party privacy switches: each one saves its own setting on the server, as its label says. */
@RunWith(AppRunner::class)
class PartySettingActivityTest {
    @Test
    fun theShowLikesSwitchSavesTheLikesTotalSettingOnly() {
        signInByPhone(appsteps.AppSteps.newPhone())
        val activity = Robolectric.buildActivity(PartySettingActivity::class.java).setup().get()
        settleUntil { activity.userSetting != null }
        activity.findViewById<CompoundButton>(R.id.show_like_choose).toggle()
        // Read afresh on each poll; the nullable cast lets the wait go on while no privacy map
        // exists yet.
        val privacy = { TestBackend.server.store.user(LoginModel.currentUser.user_id)["privacy"] as Map<*, *>? }
        settleUntil { privacy() == mapOf("show_liked_total_num" to false) }
    }

    @Test
    fun hidingThePartyStatusOnTheAvatarSavesItHidden() {
        signInByPhone(appsteps.AppSteps.newPhone())
        val activity = Robolectric.buildActivity(PartySettingActivity::class.java).setup().get()
        settleUntil { activity.userSetting != null }
        val switch = activity.findViewById<CompoundButton>(R.id.avatar_choose)
        // The label is taken as the switch's parent's first child, which ties the checked text to
        // this switch by its place in the layout.
        val label = (switch.parent as ViewGroup).getChildAt(0) as TextView
        assertEquals("Hide my party status on my avatar", label.text.toString())
        assertFalse(switch.isChecked)
        switch.toggle()
        val privacy = { TestBackend.server.store.user(LoginModel.currentUser.user_id)["privacy"] as Map<*, *>? }
        settleUntil { privacy() == mapOf("show_party_status_in_virtual_scene" to false) }
    }
}
