/*
 * Turns the seed setting GetSignInWithGoogleOption off, then drives the splash's Google button
 * with an account given through a system property. The button must start GoogleLoginActivity,
 * which must start RegisterActivity. The signed-in user must be the store's user for the google:
 * key. The finally block restores the setting and clears the property even if a step fails.
 */
package com.sylabex.ofo.business.login

import android.content.Intent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import appsteps.AppSteps.settleUntil
import com.sylabex.app.R
import com.sylabex.ofo.business.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import testsupport.AppRunner
import testsupport.TestBackend

/** B2 with the server's GetSignInWithGoogleOption off: "Continue with Google" opens Google's sign-in screen, whose account signs in. */
@RunWith(AppRunner::class)
class GoogleFallbackLoginTest {
    @Test
    fun continueWithGoogleSignsInWithTheSignInScreensAccountAndStartsRegistration() {
        val settings = TestBackend.server.store.seedMap("settings")
        // put returns the previous value, which is restored later. If the key was absent, that
        // value is null and null is put back.
        val before = settings.put("GetSignInWithGoogleOption", false)
        try {
            val application = ApplicationProvider.getApplicationContext<android.app.Application>()
            // The splash is built only after the setting has changed on the server.
            val splash = Robolectric.buildActivity(SplashActivity::class.java,
                Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get()
            settleUntil { splash.findViewById<View>(R.id.google_login)?.visibility == View.VISIBLE }
            // The account is set only after the splash has settled, so only the tap sees it.
            System.setProperty("ofo.google_account", "grace.google@example.com")
            splash.findViewById<View>(R.id.google_login).performClick()
            // Taking this intent removes it, so the later peek sees only what GoogleLoginActivity
            // starts.
            val toGoogle = shadowOf(application).nextStartedActivity
            assertEquals(GoogleLoginActivity::class.java.name, toGoogle.component!!.className)
            Robolectric.buildActivity(GoogleLoginActivity::class.java, toGoogle).setup()
            settleUntil { shadowOf(application).peekNextStartedActivity() != null }
            assertEquals(RegisterActivity::class.java.name, shadowOf(application).nextStartedActivity.component!!.className)
            // The user is looked up under google: plus the account set above.
            assertEquals(TestBackend.server.store.phoneUsers["google:grace.google@example.com"], LoginModel.currentUser.user_id)
        } finally {
            settings.put("GetSignInWithGoogleOption", before)
            System.clearProperty("ofo.google_account")
        }
    }
}
