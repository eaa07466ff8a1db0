/*
 * Startup task that initializes Firebase with the given context and turns on Crashlytics
 * collection; a null context skips it, and failures are logged rather than thrown.
 */
package com.sylabex.startup.task

import android.content.Context
import com.daldetec.fast.starter.StartupTask
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import unnamed.CommonUtils

class FirebaseInitTask(val context: Context?) : StartupTask("firebase_init_task") {
    override fun execute() {
        context ?: return
        try {
            FirebaseApp.initializeApp(context)
            // A missing Crashlytics component becomes an exception so the catch below logs it like
            // any other init failure.
            val crashlytics = FirebaseApp
                .getInstance()
                .get(FirebaseCrashlytics::class.java)
                ?: throw NullPointerException("FirebaseCrashlytics component is not present.")
            crashlytics.setCrashlyticsCollectionEnabled(true)
        } catch (e: Exception) {
            // Logged with the OfoApp tag through CommonUtils.
            val msg = "FirebaseApp.initializeApp error,msg:"
            CommonUtils.logExceptionDetails(e, StringBuilder(msg), "OfoApp")
        }
    }
}
