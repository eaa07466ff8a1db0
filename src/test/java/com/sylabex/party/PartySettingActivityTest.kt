package com.sylabex.party

import android.widget.CompoundButton
import appsteps.AppSteps.settleUntil
import appsteps.AppSteps.signInByPhone
import com.sylabex.app.R
import com.sylabex.ofo.business.login.LoginModel
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import testsupport.AppRunner
import testsupport.TestBackend

/** The party privacy switches: each one saves its own setting on the server. */
@RunWith(AppRunner::class)
class PartySettingActivityTest {
    @Test
    fun theShowLikesSwitchSavesTheLikesTotalSettingOnly() {
        signInByPhone(appsteps.AppSteps.newPhone())
        val activity = Robolectric.buildActivity(PartySettingActivity::class.java).setup().get()
        settleUntil { activity.userSetting != null }
        activity.findViewById<CompoundButton>(R.id.show_like_choose).toggle()
        val privacy = { TestBackend.server.store.user(LoginModel.currentUser.user_id)["privacy"] as Map<*, *>? }
        settleUntil { privacy() == mapOf("show_liked_total_num" to false) }
    }
}
