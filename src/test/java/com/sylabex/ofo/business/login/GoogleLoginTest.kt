/*
 * Drives the splash's Google button on the device-account path. After the splash settles, a system
 * property supplies the account. The tap must lead straight to RegisterActivity with no sign-in
 * activity in between, and the current user must be the store's user for the google: key. The
 * @After hook clears the property.
 */
package com.sylabex.ofo.business.login

import android.content.Intent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import appsteps.AppSteps.settleUntil
import com.sylabex.app.R
import com.sylabex.ofo.business.SplashActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import testsupport.AppRunner
import testsupport.TestBackend

/** B2: "Continue with Google" signs in with the device's Google account (Credential Manager) and starts registration. */
@RunWith(AppRunner::class)
class GoogleLoginTest {
    @After
    fun noAccount() { System.clearProperty("ofo.google_account") }

    @Test
    fun continueWithGoogleSignsInWithTheDevicesAccountAndStartsRegistration() {
        val application = ApplicationProvider.getApplicationContext<android.app.Application>()
        val splash = Robolectric.buildActivity(SplashActivity::class.java,
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get()
        // The safe call allows for the button not being found yet. The wait ends once it is
        // visible.
        settleUntil { splash.findViewById<View>(R.id.google_login)?.visibility == View.VISIBLE }
        // the splash's own request found no account; the person adds one and taps the button
        System.setProperty("ofo.google_account", "ada.google@example.com")
        splash.findViewById<View>(R.id.google_login).performClick()
        // Waits for any started activity. The first one must be RegisterActivity, so a sign-in
        // screen started in between would fail the next assertion.
        settleUntil { shadowOf(application).peekNextStartedActivity() != null }
        assertEquals(RegisterActivity::class.java.name, shadowOf(application).nextStartedActivity.component!!.className)
        // The user is looked up under google: plus the account set above.
        assertEquals(TestBackend.server.store.phoneUsers["google:ada.google@example.com"], LoginModel.currentUser.user_id)
    }
}
