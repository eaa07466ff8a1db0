/*
 * Startup task that, on a GlobalScope coroutine using the Default dispatcher, prepares a Google
 * credential when there is no session, the device runs Android 14 or later, and the remote flag
 * allows it.
 */
package com.sylabex.startup.task

import android.content.Context
import android.os.Build
import com.daldetec.fast.starter.StartupTask
import com.sylabex.ofo.business.login.GoogleSignInManager
import com.sylabex.ofo.business.login.LoginModel
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.util3.logMessage
import app.config3.ConfigCache

/**
 * Description: StartupTask for google account request
 */
class GoogleSignInTask(val context: Context?) : StartupTask("google_sign_task") {
    override fun execute() {
        context?.let { context ->
            GlobalScope.launch {
                val account = LoginModel.loginSource
                // An existing session ends the coroutine before any config read or credential
                // work.
                if (LoginModel.hasSession()) return@launch
                // Only on Android 14+ and when the remote switch allows it
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    // Defaults to true, so a missing config key leaves the automatic request
                    // enabled.
                    val enable = ConfigCache.getBoolean("login_auto_googleaccount_request", true)
                    if (enable) {
                        try {
                            // Exceptions here are logged by message only and swallowed.
                            GoogleSignInManager.prepareCredential(context)
                        } catch (e: Exception) {
                            logMessage("ofoApp", e.message)
                        }
                    }
                }
            }
        }
    }
}
