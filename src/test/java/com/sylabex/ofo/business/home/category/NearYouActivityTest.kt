/*
 * Two tests of NearYouActivity. The first starts without location permission: it taps the
 * empty-state button to raise a ConfirmDialogFragment, grants fine location on the shadow
 * application, taps again, and expects LikeYouActivity to start next. The second hands
 * MainActivity a GPS fix and waits until the server stores the user's latitude. It then opens the
 * screen and checks which seed users its CategoryFilterFragment lists.
 */
package com.sylabex.ofo.business.home.category

import android.location.Location
import app.base.third.ConfirmDialogFragment
import app.category.actions.CategoryFilterFragment
import appsteps.AppSteps.newPhone
import appsteps.AppSteps.settleUntil
import appsteps.AppSteps.signInByPhone
import appsteps.AppSteps.signUp
import com.sylabex.ofo.business.MainActivity
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.app.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import testsupport.AppRunner
import testsupport.TestBackend

/**
 * Near you without location: its prompt button asks for location; with location granted it opens the next category.
 * With the device's position sent, it lists the people within reach.
 */
@RunWith(AppRunner::class)
class NearYouActivityTest {
    @Test
    fun thePromptAsksForLocationThenOpensTheNextCategory() {
        signInByPhone(newPhone())
        val screen = Robolectric.buildActivity(NearYouActivity::class.java).setup().get()
        val button = screen.findViewById<android.view.View>(R.id.empty_intercept_button_desc)
        button.performClick()
        // The dialog is only waited for, never confirmed. The permission is granted directly on
        // the shadow application instead.
        settleUntil { screen.supportFragmentManager.fragments.any { it is ConfirmDialogFragment } }
        shadowOf(screen.application).grantPermissions("android.permission.ACCESS_FINE_LOCATION")
        // The same button is tapped a second time, now with the permission held.
        button.performClick()
        assertEquals(LikeYouActivity::class.java.name, shadowOf(screen).nextStartedActivity.component?.className)
    }

    @Test
    fun nearYouListsThePeopleWithinReachOfTheDevicesPosition() {
        signUp()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(main.application).grantPermissions("android.permission.ACCESS_FINE_LOCATION")
        // The fix is passed straight to the activity's location callback rather than through a
        // location provider.
        main.onLocationChanged(Location("gps").apply { latitude = 6.50; longitude = 3.39 })
        // Opening the screen only after the server holds the latitude means the list is loaded for
        // a known position.
        settleUntil { TestBackend.server.store.users.getValue(LoginModel.currentUser.user_id)["latitude"] != null }
        val screen = Robolectric.buildActivity(NearYouActivity::class.java).setup().get()
        // A local function, so each settle pass looks the fragment up again, since it may be added
        // later.
        fun list() = screen.supportFragmentManager.fragments.filterIsInstance<CategoryFilterFragment>().firstOrNull()
        settleUntil { list()?.adapter?.data?.isNotEmpty() == true }
        // of the seed's users (other tests' users may stand near too), those within reach
        assertEquals(setOf("Amara", "Jamal"), list()!!.adapter.data.filterIsInstance<UserInfo>()
            .filter { it.user_id.startsWith("200") }.map { it.nickname }.toSet())
    }
}
