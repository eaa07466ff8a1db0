package com.sylabex.ofo.business.match

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import app.chat.ui.RongImManager
import app.config3.ConfigCache
import app.config3.ConfigModel
import app.dialog.match.VoiceMatchFragment
import appsteps.AppSteps
import appsteps.AppSteps.settleUntil
import com.sylabex.ofo.business.MainActivity
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.match.entity.OfoMatchResult
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import testsupport.AppRunner
import testsupport.TestBackend

/** A voice match started while another user waits: the server pairs them, its IM message brings the match, the voice match opens. */
@RunWith(AppRunner::class)
class VoiceMatchTest {
    @Test
    fun aVoiceMatchWithAWaitingUserOpensTheVoiceMatch() {
        AppSteps.signUp()
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        // The phone login's own steps: the config, then the login, which connects the IM that brings the match.
        ConfigModel.fetchConfig()
        settleUntil { !ConfigCache.getBoolean("enable_im_lazy_load", true) }
        LoginModel.login2(Robolectric.buildActivity(MainActivity::class.java).setup().get(), LoginModel.currentUser, "PH")
        settleUntil { RongImManager.isConnected() }
        TestBackend.server.store.matchQueue["voice"] = "20001 waiting"
        Robolectric.buildActivity(MatchHostActivity::class.java,
            Intent(app, MatchHostActivity::class.java).putExtra("type", "voice")).setup()
        var routed: Intent? = null
        settleUntil { routed != null || generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.hasExtra("result") }?.also { routed = it } != null }
        val result = routed!!.getSerializableExtra("result") as OfoMatchResult
        assertEquals("20001", result.other_user_info.user_id)
        assertEquals("voice", result.match_type)
        val host = Robolectric.buildActivity(MatchHostActivity::class.java, routed!!.setClass(app, MatchHostActivity::class.java)).setup().get()
        settleUntil { host.supportFragmentManager.fragments.any { it is VoiceMatchFragment } }
    }
}
