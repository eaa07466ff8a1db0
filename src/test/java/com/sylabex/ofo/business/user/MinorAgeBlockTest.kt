/*
 * Seeds a per-country minor age limit into the server settings and makes the signed-in user 16 in
 * that country. It then refreshes the config and checks that the main screen finishes and starts
 * the age-limit page, which shows the limit in its text. The try/finally removes the seeded limit,
 * so later tests on the same backend do not inherit it.
 */
package com.sylabex.ofo.business.user

import android.widget.TextView
import app.config3.ConfigModel
import appsteps.AppSteps.newPhone
import appsteps.AppSteps.settleUntil
import appsteps.AppSteps.signInByPhone
import com.sylabex.app.R
import com.sylabex.ofo.business.MainActivity
import com.sylabex.ofo.business.login.LoginModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import testsupport.AppRunner
import testsupport.TestBackend

/** A user younger than the server's age limit for their country is sent from the main screen to the age-limit page. */
@RunWith(AppRunner::class)
class MinorAgeBlockTest {
    @Test
    fun aUserUnderTheCountrysLimitLandsOnTheAgeLimitPage() {
        val settings = TestBackend.server.store.seedMap("settings")
        settings["minor_age_limit"] = mapOf("US" to 18L)
        try {
            signInByPhone(newPhone())
            TestBackend.server.store.users.getValue(LoginModel.currentUser.user_id!!)
                .putAll(mapOf("nickname" to "Kim", "gender" to "girl", "country" to "us", "age" to 16L))
            ConfigModel.fetchConfig()
            val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            settleUntil { main.isFinishing }
            // Skips started intents that have no component; if the queue runs out before a match,
            // first() throws.
            val next = generateSequence { shadowOf(main).nextStartedActivity }.first { it.component != null }
            assertEquals(MyMinorAgeLimitActivity::class.java.name, next.component!!.className)
            val page = Robolectric.buildActivity(MyMinorAgeLimitActivity::class.java, next).setup().get()
            assertEquals("Sorry, you must be at least 18 to use this app.", page.findViewById<TextView>(R.id.tip).text.toString())
        } finally {
            settings.remove("minor_age_limit")
        }
    }
}
