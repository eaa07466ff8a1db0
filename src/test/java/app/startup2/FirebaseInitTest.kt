package app.startup2

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import appsteps.AppSteps.settleUntil
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import testsupport.AppRunner

/** The app's start turns Crashlytics' collection on (firebaseInitCoroutine), its sessions part bound to its service. */
@RunWith(AppRunner::class)
class FirebaseInitTest {
    @Test
    fun theAppsStartEnablesCrashReporting() {
        val prefs = ApplicationProvider.getApplicationContext<Application>()
            .getSharedPreferences("com.google.firebase.crashlytics", 0)
        settleUntil { prefs.contains("firebase_crashlytics_collection_enabled") }
        assertTrue(prefs.getBoolean("firebase_crashlytics_collection_enabled", false))
    }
}
