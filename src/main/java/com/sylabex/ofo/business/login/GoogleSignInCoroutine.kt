/*
 * Runs Google sign-in through GoogleSignInManager.signIn. On success the callback passes the token
 * and display name to loginWithToken, in swapped order. On failure it shows the error message and
 * posts a LoginResultEvent.
 */
package com.sylabex.ofo.business.login

import android.content.Context
import android.widget.Toast
import app.core2.ThreadUtils
import im.model.LoginResultEvent
import org.greenrobot.eventbus.EventBus as EventHub

// Body of the coroutine launched by GoogleSignInManager.signIn
class GoogleSignInCoroutine(private val context: Context) {
    suspend fun run() {
        GoogleSignInManager.signIn(
            context,
            "YOUR_GOOGLE_CLIENT_ID.apps.googleusercontent.com",
            true,
            { displayName, idToken -> GoogleSignInManager.loginWithToken(context, idToken, displayName) },
            { e ->
                ThreadUtils.runOnMainThread {
                    // A Toast must be created on the main thread, and the failure callback may run
                    // on another one.
                    Toast.makeText(context, e.message, Toast.LENGTH_SHORT).show()
                }
                // LoginFragment subscribes to this event and tracks it as a failed login page
                // view.
                EventHub.getDefault().post(LoginResultEvent())
            }
        )
    }
}
