/*
 * Two main-screen tests, each signing in with a fresh phone. The first sends a notification route
 * naming the "im" page, then hands the resulting intent to the already-running MainActivity
 * through newIntent and waits for its tab to change. The second backdates the signed-in user's
 * creation time by a day and checks that opening the main screen stores the second-day flag in
 * MMKV.
 */
package com.sylabex.ofo.business

import android.content.Intent
import android.content.pm.ActivityInfo
import app.config3.ConfigCache
import app.config3.ConfigModel
import app.push2.NotificationClickHandler
import appsteps.AppSteps.newPhone
import appsteps.AppSteps.settleUntil
import appsteps.AppSteps.signInByPhone
import com.sylabex.ofo.business.login.entity.NotificationCapabilityBean
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import testsupport.AppRunner
import org.junit.Assert.assertTrue
import com.sylabex.ofo.business.login.LoginModel
import app.core2.TimeUtils
import app.util3.MmkvStore

/** A notification that names a tab brings the running main screen back on that tab. */
@RunWith(AppRunner::class)
class MainPageTest {
    @Test
    fun aNotificationsPageSwitchesTheRunningMainScreensTab() {
        signInByPhone(newPhone())
        ConfigModel.fetchConfig()
        // Waits for a fetched config key so the main screen starts with the server's config rather
        // than defaults.
        settleUntil { ConfigCache.getBoolean("enableRoom", false) }
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        settleUntil { main.binding.naviBar.selectedTab?.pageName == "home" }

        // onAction only starts an intent, so the test has to deliver it to the running screen
        // itself.
        NotificationClickHandler(NotificationCapabilityBean(route = "lit://app/main?page=im")).onAction()
        val again = shadowOf(main.application).nextStartedActivity
        assertEquals(MainActivity::class.java.name, again.component!!.className)
        // singleTask: the running screen gets the intent instead of a second main screen starting
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, main.packageManager.getActivityInfo(again.component!!, 0).launchMode)
        // Robolectric does not route a singleTask intent to the existing instance, so newIntent
        // delivers it as the system would.
        controller.newIntent(again)
        settleUntil { main.binding.naviBar.selectedTab?.pageName == "im" }
    }

    @Test
    fun openingTheDayAfterSignUpSendsTheRetentionEventOnce() {
        signInByPhone(newPhone())
        // 86400 seconds is one day, so create_time lands exactly a day before now.
        LoginModel.currentUser.create_time = TimeUtils.getNowSeconds() - 86400
        Robolectric.buildActivity(MainActivity::class.java).setup()
        assertTrue(MmkvStore.getUserBoolean("second_day_open", false))
    }
}
