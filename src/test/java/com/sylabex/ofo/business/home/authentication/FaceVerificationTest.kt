/*
 * Signs up, opens the authentication activity with pageName set to swipe_page, and taps the
 * shutter. It then waits until the server's stored user is marked certified. Native graphics mode
 * makes Robolectric draw bitmaps with real pixel data.
 */
package com.sylabex.ofo.business.home.authentication

import android.content.Intent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import appsteps.AppSteps
import appsteps.AppSteps.settleUntil
import com.sylabex.app.R
import com.sylabex.ofo.business.login.LoginModel
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.GraphicsMode
import testsupport.AppRunner
import testsupport.TestBackend

/** G4: the verification camera's shutter takes the picture, which is uploaded and certifies the user on the server. */
@RunWith(AppRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FaceVerificationTest {
    @Test
    fun theShutterUploadsThePictureAndTheServerCertifiesTheUser() {
        AppSteps.signUp()
        val screen = Robolectric.buildActivity(AuthenticationActivityActivity::class.java,
            Intent(ApplicationProvider.getApplicationContext(), AuthenticationActivityActivity::class.java)
                .putExtra("pageName", "swipe_page")).setup().get()
        screen.findViewById<View>(R.id.take_picture).performClick()
        // The user map is fetched once and read again on each settle pass. The wait therefore ends
        // only if the store updates this same map rather than replacing it.
        val user = TestBackend.server.store.user(LoginModel.currentUser.user_id)
        settleUntil { user["certified"] == true }
    }
}
