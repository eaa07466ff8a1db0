package app.chat.ui

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.chat.ImMessageListener
import app.chat.SendEventListener
import app.config3.ConfigCache
import app.config3.ConfigModel
import appsteps.AppSteps.settleUntil
import io.rong.imkit.IMCenter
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

    /** The IM set up again (as after an IPC disconnect) still hands each incoming message and send event to the app once. */
    @Test
    fun settingTheImUpAgainKeepsOneListenerOfEachKind() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        RongImManager.init(app)
        RongImManager.init(app)
        fun listeners(name: String) = IMCenter::class.java.getDeclaredField(name).apply { isAccessible = true }.get(IMCenter.getInstance()) as List<*>
        assertEquals(1, listeners("receiveListeners").count { it is ImMessageListener })
        assertEquals(1, listeners("eventListeners").count { it is SendEventListener })
    }
}
