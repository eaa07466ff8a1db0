/*
 * Follows a first-time user through the login chain by hand. Each screen is built from the intent
 * the previous one started, so every hop checks which activity came next. The phone screen sends
 * the number, and the test reads the code the backend recorded for it. It then types that code on
 * the verify screen, which should leave a session and start registration at its current step.
 */
package com.sylabex.ofo.business.login.phone

import android.content.Intent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import appsteps.AppSteps.settleUntil
import com.sylabex.app.R
import com.sylabex.ofo.business.SplashActivity
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.RegisterActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import testsupport.AppRunner
import testsupport.TestBackend

/** The start as a new user: splash, the login screen, phone login with the code the server sent, registration. */
@RunWith(AppRunner::class)
class NewUserPhoneSignUpTest {
    private val application get() = ApplicationProvider.getApplicationContext<android.app.Application>()

    @Test
    fun aNewUserSignsInByPhoneWithTheServersCodeAndStartsRegistration() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java,
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get()
        // The phone login button may not be visible at once, so the test waits for VISIBLE before
        // clicking it.
        settleUntil { splash.findViewById<View>(R.id.phone_login)?.visibility == View.VISIBLE }
        val phoneLogin = splash.findViewById<View>(R.id.phone_login)
        phoneLogin.performClick()
        val toPhone = shadowOf(application).nextStartedActivity
        assertEquals(PhoneLoginActivity::class.java.name, toPhone.component!!.className)

        val phone = Robolectric.buildActivity(PhoneLoginActivity::class.java, toPhone).setup().get()
        // The backend keys codes and users by country code followed by the number, so 1 and
        // 2015550123 give "12015550123".
        phone.countryCode = 1
        phone.binding.inputField.setText("2015550123")
        // A click on hintText triggers the send, so the number has to be in inputField first.
        phone.binding.hintText.performClick()
        // Two waits: the first for the backend to record a code, the second for the next activity,
        // which may start only after the server answers.
        settleUntil { TestBackend.server.store.smsCodes.containsKey("12015550123") }
        settleUntil { shadowOf(application).peekNextStartedActivity() != null }
        val toCode = shadowOf(application).nextStartedActivity
        assertEquals(VerifyCodeActivity::class.java.name, toCode.component!!.className)

        val verify = Robolectric.buildActivity(VerifyCodeActivity::class.java, toCode).setup().get()
        // The code comes from the backend's store, so the test doesn't depend on how codes are
        // generated.
        verify.binding.input.setText(TestBackend.server.store.smsCodes["12015550123"])
        verify.binding.subtitleText.performClick()
        settleUntil { shadowOf(application).peekNextStartedActivity() != null }
        val toRegister = shadowOf(application).nextStartedActivity
        assertEquals(RegisterActivity::class.java.name, toRegister.component!!.className)
        assertTrue(LoginModel.hasSession())
        // The session must belong to the user the backend created for this number.
        assertEquals(TestBackend.server.store.phoneUsers["12015550123"], LoginModel.currentUser.user_id)

        val register = Robolectric.buildActivity(RegisterActivity::class.java, toRegister).setup().get()
        settleUntil { register.supportFragmentManager.fragments.isNotEmpty() }
        // Registration should open on the fragment that its current stepIndex names.
        assertEquals(register.stepClasses[register.stepIndex].java, register.supportFragmentManager.fragments.last().javaClass)
    }
}
