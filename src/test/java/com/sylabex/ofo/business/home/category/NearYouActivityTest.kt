package com.sylabex.ofo.business.home.category

import app.base.third.ConfirmDialogFragment
import appsteps.AppSteps.newPhone
import appsteps.AppSteps.settleUntil
import appsteps.AppSteps.signInByPhone
import com.sylabex.app.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import testsupport.AppRunner

/** Near you without location: its prompt button asks for location; with location granted it opens the next category. */
@RunWith(AppRunner::class)
class NearYouActivityTest {
    @Test
    fun thePromptAsksForLocationThenOpensTheNextCategory() {
        signInByPhone(newPhone())
        val screen = Robolectric.buildActivity(NearYouActivity::class.java).setup().get()
        val button = screen.findViewById<android.view.View>(R.id.empty_intercept_button_desc)
        button.performClick()
        settleUntil { screen.supportFragmentManager.fragments.any { it is ConfirmDialogFragment } }
        shadowOf(screen.application).grantPermissions("android.permission.ACCESS_FINE_LOCATION")
        button.performClick()
        assertEquals(LikeYouActivity::class.java.name, shadowOf(screen).nextStartedActivity.component?.className)
    }
}
