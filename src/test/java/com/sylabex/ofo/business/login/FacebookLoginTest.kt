/*
 * Drives Facebook sign-in from the launcher splash. A system property gives the account id the
 * Facebook login is to return. The splash's button must start FacebookLoginActivity, which is
 * built by hand from the captured intent. That activity must then start RegisterActivity, with the
 * current user being the store's user for that account. The @After hook clears the property so
 * other tests see no account.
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

/** B3: "Continue with Facebook" signs in with the Facebook login's token and starts registration. */
@RunWith(AppRunner::class)
class FacebookLoginTest {
    @After
    fun noAccount() { System.clearProperty("ofo.facebook_account") }

    @Test
    fun continueWithFacebookSignsInWithTheLoginsTokenAndStartsRegistration() {
        System.setProperty("ofo.facebook_account", "100077")
        val application = ApplicationProvider.getApplicationContext<android.app.Application>()
        val splash = Robolectric.buildActivity(SplashActivity::class.java,
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get()
        // The safe call allows for the button not being found yet. The wait ends once it is
        // visible.
        settleUntil { splash.findViewById<View>(R.id.facebook_login)?.visibility == View.VISIBLE }
        splash.findViewById<View>(R.id.facebook_login).performClick()
        // nextStartedActivity removes this intent, so the later peek sees only what
        // FacebookLoginActivity starts.
        val toFacebook = shadowOf(application).nextStartedActivity
        assertEquals(FacebookLoginActivity::class.java.name, toFacebook.component!!.className)
        Robolectric.buildActivity(FacebookLoginActivity::class.java, toFacebook).setup()
        // Waits until any activity has been started.
        settleUntil { shadowOf(application).peekNextStartedActivity() != null }
        assertEquals(RegisterActivity::class.java.name, shadowOf(application).nextStartedActivity.component!!.className)
        // The store keys these users by the provider prefix plus the account id set above.
        assertEquals(TestBackend.server.store.phoneUsers["facebook:100077"], LoginModel.currentUser.user_id)
    }
}
