/*
 * Two router checks: a link outside the app's scheme and host, started once the splash screen is
 * up, leaves as an ACTION_VIEW intent with the same URL; and the route history keeps no more than
 * fifty entries.
 */
package router

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import app.route.DeepLinkBuilder
import app.route.RouteHistory
import appsteps.AppSteps.settleUntil
import com.sylabex.ofo.business.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import testsupport.AppRunner

/** A link that is not the app's own (scheme and host of the router's settings) is stopped by the safety interceptor and opened by the system browser. */
@RunWith(AppRunner::class)
class UnknownLinkTest {
    @Test
    fun aForeignLinkGoesToTheBrowser() {
        val application = ApplicationProvider.getApplicationContext<android.app.Application>()
        Robolectric.buildActivity(SplashActivity::class.java, Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup()
        DeepLinkBuilder.buildUri("https://elsewhere.example/offer?id=3").start(null)
        settleUntil { shadowOf(application).peekNextStartedActivity() != null }
        val opened = shadowOf(application).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://elsewhere.example/offer?id=3", opened.dataString)
    }

    @Test
    fun moreThanFiftyRoutesKeepTheLatestFifty() {
        // Routes /page/0 to /page/50 are added, 51 in all; the queue then holds 50 and ends with
        // the newest, so the oldest one is dropped.
        repeat(51) { RouteHistory.addHistory("/page/$it") }
        assertEquals(50, RouteHistory.historyQueue.size)
        assertEquals("/page/50", RouteHistory.historyQueue.last())
    }
}
