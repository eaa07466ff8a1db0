package app.chat.ui

import android.os.Looper
import app.config3.ConfigCache
import app.config3.ConfigModel
import appsteps.AppSteps.settleUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import testsupport.AppRunner
import java.time.Duration

/** A refused IM token is tried again three times, 3 s apart, and then given up (each retry counted). */
@RunWith(AppRunner::class)
class ImConnectRetryTest {
    @Test
    fun aRefusedTokenIsRetriedThreeTimesThenGivenUp() {
        ConfigModel.fetchConfig()
        settleUntil { !ConfigCache.getBoolean("enable_im_lazy_load", true) }
        RongImManager.connect("no-such-token", false)
        settleUntil { RongImManager.retryCount == 4 }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        assertEquals(4, RongImManager.retryCount)
        assertFalse(RongImManager.isConnected())
    }
}
