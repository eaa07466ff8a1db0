/*
 * Checks the web bridge from both ends. A web page activity must register the bridge object with
 * its web view, and the page's client must hand mail links to another app. Direct calls on a new
 * bridge must start the right activity with values taken from their JSON argument. Each test signs
 * in a new user first. The jump tests build a host activity and wait until it is on top before
 * calling the bridge.
 */
package com.sylabex.multiple

import android.content.Intent
import app.config3.ConfigCache
import app.config3.ConfigModel
import app.web.DelegatingWebViewClient
import app.web2.initBridge
import appsteps.AppSteps.newPhone
import appsteps.AppSteps.settleUntil
import appsteps.AppSteps.signInByPhone
import com.blankj.utilcode.util.ActivityUtils
import com.sylabex.bill.DiamondDetailActivity
import com.sylabex.ofo.business.BasicWebActivity
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.timeline.UserDetailActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testsupport.AppRunner

/**
 * A page of the app's own server gets the JS bridge, and the bridge's calls hand on values under the keys their readers read.
 * A mail link on a page opens the mail app.
 */
@RunWith(AppRunner::class)
class OfoBridgeKeysTest {
    @Test
    fun aServerPageGetsTheBridge() {
        signInByPhone(newPhone())
        // The config is fetched and waited for before initBridge runs, and both happen before the
        // page is built.
        ConfigModel.fetchConfig()
        settleUntil { ConfigCache.config.length() > 0 }
        initBridge()
        // The base URL comes from a system property that the test server shares, so the page
        // counts as one of the server's own.
        val url = System.getProperty("ofo.base_url") + "help/index.html"

        val web = Robolectric.buildActivity(BasicWebActivity::class.java, Intent().putExtra("url", url)).setup().get()

        assertTrue(shadowOf(web.binding.webView).getJavascriptInterface("LitBridge") is OfoBridge)
    }

    @Test
    fun aMailLinkOnAPageOpensTheMailApp() {
        signInByPhone(newPhone())
        val url = System.getProperty("ofo.base_url") + "help/index.html"
        val web = Robolectric.buildActivity(BasicWebActivity::class.java, Intent().putExtra("url", url)).setup().get()

        val view = web.binding.webView
        // the page's own client, behind the web view's delegating one
        val client = (shadowOf(view).webViewClient as DelegatingWebViewClient).delegate!!
        // true means the web view does not load the link itself.
        assertTrue(client.shouldOverrideUrlLoading(view, "mailto:help@ofo.example"))
        val started = shadowOf(web).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals("mailto:help@ofo.example", started.dataString)
    }

    @Test
    fun jumpToProfileOpensTheUserAndTheQueryCarriesTheSessionAndTheServer() {
        signInByPhone(newPhone())
        val page = Robolectric.buildActivity(DiamondDetailActivity::class.java).setup().get()
        // The bridge call is made only once this page is the top activity.
        settleUntil { ActivityUtils.getTopActivity() == page }
        val bridge = OfoBridge()
        bridge.jumpToProfile("{\"userId\":\"20001\"}")
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // peek leaves the start queued, so the nextStartedActivity on the next line returns the
        // same intent.
        settleUntil { app.peekNextStartedActivity() != null }
        val started = app.nextStartedActivity
        assertEquals(UserDetailActivity::class.java.name, started.component!!.className)
        assertEquals("20001", started.getStringExtra("id"))

        // getQueryParam returns a JSON string: sid must equal the signed-in session, and base_url
        // must equal the server property.
        assertEquals(LoginModel.getCurrentUser().session, JSONObject(bridge.getQueryParam()).getString("sid"))
        assertEquals(System.getProperty("ofo.base_url"), JSONObject(bridge.getQueryParam()).getString("base_url"))
    }

    @Test
    fun jumpToFlutterPageWithoutParamsOpensThePage() {
        signInByPhone(newPhone())
        val page = Robolectric.buildActivity(DiamondDetailActivity::class.java).setup().get()
        settleUntil { ActivityUtils.getTopActivity() == page }
        OfoBridge().jumpToFlutterPage("{\"router\":\"/ranking-list\"}")
        val app = shadowOf(RuntimeEnvironment.getApplication())
        settleUntil { app.peekNextStartedActivity() != null }
        // The call names only a router, yet the route extra still carries an empty params object.
        assertEquals("{}", JSONObject(app.nextStartedActivity.getStringExtra("route")!!).getJSONObject("params").toString())
    }
}
