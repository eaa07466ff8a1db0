/*
 * Signs up, opens the main screen and waits for its permission-request dialog, then acts as the
 * system granting every permission the activity last requested. Robolectric shows no real system
 * dialog, so the grant is recorded on the application shadow and also delivered to
 * onRequestPermissionsResult. The server's stored user record is then polled until a latitude
 * appears and is checked for the expected coordinates and city.
 */
package com.sylabex.ofo.business

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.util3.PermissionRequestDialog
import appsteps.AppSteps
import appsteps.AppSteps.settleUntil
import com.sylabex.ofo.business.login.LoginModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import testsupport.AppRunner
import testsupport.TestBackend

/** G6: allowing location on the main screen's request sends the device's position, which the server keeps with its place ("Where I am"). */
@RunWith(AppRunner::class)
class UploadPositionTest {
    @Test
    fun allowingLocationSendsTheDevicesPositionToTheServer() {
        AppSteps.signUp()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settleUntil { main.supportFragmentManager.fragments.any { it is PermissionRequestDialog } }
        // the person allows location in the system's permission dialog
        val request = shadowOf(main).lastRequestedPermission
        // Grants before the callback runs, so any permission check made inside it sees the grant.
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(*request.requestedPermissions)
        // A zero-filled IntArray holds PERMISSION_GRANTED for each requested permission, one entry
        // per name.
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size))
        val user = TestBackend.server.store.user(LoginModel.currentUser.user_id)
        settleUntil { user["latitude"] != null }
        // The 1e-6 tolerance absorbs floating-point conversion as the value passes through the
        // server.
        assertEquals(6.5244, (user["latitude"] as Number).toDouble(), 1e-6)
        assertEquals(3.3792, (user["longitude"] as Number).toDouble(), 1e-6)
        assertEquals("Lagos" to "Nigeria", user["ip_city"] to user["ip_country"])
    }
}
