package com.sylabex.ofo.business.match

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import app.config3.ConfigCache
import app.config3.ConfigModel
import appsteps.AppSteps.newPhone
import appsteps.AppSteps.settleUntil
import appsteps.AppSteps.signInByPhone
import com.sylabex.ofo.business.MainActivity
import com.sylabex.ofo.business.match.entity.OfoMatchResult
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import testsupport.AppRunner
import testsupport.TestBackend

/** The server's settings start a text match a while after the main screen opens: paired with a waiting user, the match opens. */
@RunWith(AppRunner::class)
class AutoTextMatchTest {
    @Test
    fun theAutomaticTextMatchOpensTheMatchWithTheWaitingUser() {
        val settings = TestBackend.server.store.seedMap("settings")
        settings["duration_of_messages_auto_text_match"] = 1
        try {
            signInByPhone(newPhone())
            ConfigModel.fetchConfig()
            settleUntil { ConfigCache.getInt("duration_of_messages_auto_text_match", 0) == 1 }
            TestBackend.server.store.matchQueue["instant"] = "20001 waiting"
            val app = ApplicationProvider.getApplicationContext<android.app.Application>()
            Robolectric.buildActivity(MainActivity::class.java).setup()
            // frames come as the clock moves: the home's running animation no longer runs the clock on within one step
            ShadowChoreographer.setPaused(true)
            var routed: Intent? = null
            settleUntil { routed != null || generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.hasExtra("result") }?.also { routed = it } != null }
            val result = routed!!.getSerializableExtra("result") as OfoMatchResult
            assertEquals("20001", result.other_user_info.user_id)
            assertEquals("instant", routed!!.getStringExtra("type"))
        } finally {
            settings["duration_of_messages_auto_text_match"] = 0
        }
    }
}
