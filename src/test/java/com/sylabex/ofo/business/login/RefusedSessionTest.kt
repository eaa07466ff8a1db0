/*
 * Drives a signed-in user into a lost session and checks the app's whole reaction. After a phone
 * sign-in, the test removes the user's session from the test backend. It then sends an
 * authenticated profile update through the shared API client and drains the main looper so the app
 * handles the refusal. Finally, it follows the started activity's intent into a real splash
 * activity to find the notice dialog.
 */
package com.sylabex.ofo.business.login

import android.os.Looper
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.network.ApiService
import appsteps.AppSteps.newPhone
import appsteps.AppSteps.signInByPhone
import com.sylabex.app.R
import com.sylabex.ofo.business.SplashActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import testsupport.AppRunner
import testsupport.TestBackend

/** The server refuses a signed-in user's session (-14): the user is signed out and the splash shows the notice. */
@RunWith(AppRunner::class)
class RefusedSessionTest {
    @Test
    fun aRefusedSessionEndsAtTheSplashWithTheServersNotice() {
        signInByPhone(newPhone())
        // The sessions map holds user ids as values, so this drops one entry whose value is this
        // user's id, and the next request's token is no longer known to the backend.
        TestBackend.server.store.sessions.values.remove(LoginModel.currentUser.user_id)
        val sns = ApiService.api.create(SnsApi::class.java)
        // runCatching swallows the request's own failure; the test only checks what the refusal
        // sets off afterwards.
        runCatching { runBlocking { sns.updateUserInfo(mapOf("bio" to "hi"), "edit") } }
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(LoginModel.hasSession())
        val intent = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity
        assertEquals(-14, intent.getIntExtra("errorCode", 0))
        val splash = Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val notice = splash.supportFragmentManager.fragments.filterIsInstance<AccountProhibitDialog>().single()
        assertEquals("Please log in again", notice.requireDialog().findViewById<TextView>(R.id.title).text.toString())
    }
}
