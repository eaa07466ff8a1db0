package com.sylabex.ofo.business.match

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import app.chat.ui.RongImManager
import app.dialog.match.MatchingFragment
import app.dialog.match.VoiceMatchFragment
import app.match.MatchModel
import com.sylabex.app.R
import appsteps.AppSteps
import appsteps.AppSteps.settleUntil
import com.sylabex.ofo.business.MainActivity
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.match.entity.OfoMatchResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import testsupport.AppRunner
import testsupport.TestBackend

/** A voice match started while another user waits: the server pairs them, its IM message brings the match, the voice match opens. */
@RunWith(AppRunner::class)
class VoiceMatchTest {
    @Test
    fun aVoiceMatchWithAWaitingUserOpensTheVoiceMatch() {
        // An earlier test class's user, whose IM may still be connected, signs out first.
        if (LoginModel.hasSession()) LoginModel.logoutSilently()
        AppSteps.signUp()
        // The app starts with the stored session: its main screen connects the IM once the server's settings are in.
        Robolectric.buildActivity(MainActivity::class.java).setup()
        settleUntil { RongImManager.isConnected() }
        TestBackend.server.store.matchQueue["voice"] = "20001 waiting"
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        Robolectric.buildActivity(MatchHostActivity::class.java,
            Intent(app, MatchHostActivity::class.java).putExtra("type", "voice")).setup()
        // frames come as the clock moves: the matching screen's running animation no longer runs the clock on within one step
        ShadowChoreographer.setPaused(true)
        var routed: Intent? = null
        settleUntil { routed != null || generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.hasExtra("result") }?.also { routed = it } != null }
        val result = routed!!.getSerializableExtra("result") as OfoMatchResult
        assertEquals("20001", result.other_user_info.user_id)
        assertEquals("voice", result.match_type)
        val host = Robolectric.buildActivity(MatchHostActivity::class.java, routed!!.setClass(app, MatchHostActivity::class.java)).setup().get()
        settleUntil { host.supportFragmentManager.fragments.any { it is VoiceMatchFragment } }
    }

    /** Turning the phone while the matching screen shows keeps one matching screen, not two stacked. */
    @Test
    fun aRotationWhileMatchingKeepsOneMatchingScreen() {
        if (LoginModel.hasSession()) LoginModel.logoutSilently()
        AppSteps.signUp()
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val host = Robolectric.buildActivity(MatchHostActivity::class.java,
            Intent(app, MatchHostActivity::class.java).putExtra("type", "voice")).setup()
        settleUntil { MatchModel.startResult != null }
        host.recreate()
        assertEquals(1, host.get().supportFragmentManager.fragments.count { it is MatchingFragment })
        // the user leaves the matching, so the next test's match starts afresh
        MatchModel.stopMatch("voice")
        settleUntil { MatchModel.startResult == null }
    }

    /** In the voice match, a tap on the speaker button shows a speaker icon on it, not a microphone. */
    @Test
    fun theSpeakerButtonShowsASpeakerIcon() {
        if (LoginModel.hasSession()) LoginModel.logoutSilently()
        AppSteps.signUp()
        Robolectric.buildActivity(MainActivity::class.java).setup()
        settleUntil { RongImManager.isConnected() }
        TestBackend.server.store.matchQueue["voice"] = "20001 waiting"
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        shadowOf(app).grantPermissions(android.Manifest.permission.RECORD_AUDIO, android.Manifest.permission.READ_MEDIA_AUDIO)
        Robolectric.buildActivity(MatchHostActivity::class.java,
            Intent(app, MatchHostActivity::class.java).putExtra("type", "voice")).setup()
        ShadowChoreographer.setPaused(true)
        var routed: Intent? = null
        settleUntil { routed != null || generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.hasExtra("result") }?.also { routed = it } != null }
        val host = Robolectric.buildActivity(MatchHostActivity::class.java, routed!!.setClass(app, MatchHostActivity::class.java)).setup().get()
        var match: VoiceMatchFragment? = null
        settleUntil { match = host.supportFragmentManager.fragments.filterIsInstance<VoiceMatchFragment>().firstOrNull(); (match?.view?.isShown == true) && match!!.binding.speakerButton.width > 0 && match!!.binding.speakerButton.hasOnClickListeners() }
        AppSteps.fingerTap(match!!.binding.speakerButton)
        val icon = shadowOf(match!!.binding.speakerButton.drawable).createdFromResId
        assertTrue("icon $icon", icon == R.mipmap.speaker_on || icon == R.mipmap.speaker_off)
    }
}
