package com.sylabex.multiple

import appsteps.AppSteps.settleUntil
import appsteps.AppSteps.signInByPhone
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.timeline.UserDetailActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import testsupport.AppRunner

/** A page's bridge calls hand their values on under the keys their readers read. */
@RunWith(AppRunner::class)
class OfoBridgeKeysTest {
    @Test
    fun jumpToProfileOpensTheUserAndTheQueryCarriesTheSession() {
        signInByPhone("2015550172")
        val page = Robolectric.buildActivity(com.sylabex.bill.DiamondDetailActivity::class.java).setup().get()
        val bridge = OfoBridge()
        bridge.jumpToProfile("{\"userId\":\"20001\"}")
        var started: android.content.Intent? = null
        settleUntil { shadowOf(page.application).nextStartedActivity?.also { started = it } != null }
        assertEquals(UserDetailActivity::class.java.name, started!!.component!!.className)
        assertEquals("20001", started!!.getStringExtra("id"))

        val query = JSONObject(bridge.getQueryParam())
        assertEquals(LoginModel.getCurrentUser().session, query.getString("sid"))
    }
}
