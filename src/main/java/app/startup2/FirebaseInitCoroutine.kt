/*
 * Initializes Firebase for the application and turns on Crashlytics collection, then starts push
 * setup. Any exception from that step, including the one thrown when the Crashlytics component is
 * missing, is logged, and push initialization still runs afterwards.
 */
package app.startup2

import android.app.Application
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import push.PushInitializer
import unnamed.CommonUtils

suspend fun firebaseInitCoroutine(application: Application) {
    // Google SDK -- Firebase Compocent
    try {
        FirebaseApp.initializeApp(application)
        val crashlytics = FirebaseApp.getInstance().get(FirebaseCrashlytics::class.java)
            ?: throw NullPointerException("FirebaseCrashlytics component is not present.")
        crashlytics.setCrashlyticsCollectionEnabled(true)
    } catch (e: Exception) {
        CommonUtils.logExceptionDetails(e, StringBuilder("FirebaseApp.initializeApp error,msg:"), "OfoApp")
    }
    PushInitializer.initPush(application)
}
