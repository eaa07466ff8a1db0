/*
 * Runs GoogleSignInManager.signInButtonFlow with the same callbacks as GoogleSignInCoroutine. A
 * token goes to loginWithToken; an error is shown as a toast on the main thread and announced with
 * LoginResultEvent.
 */
package com.sylabex.ofo.business.login

import android.content.Context
import android.widget.Toast
import kotlinx.coroutines.CoroutineScope
import app.core2.ThreadUtils
import im.model.LoginResultEvent
import org.greenrobot.eventbus.EventBus as EventHub

// Body of the coroutine launched by GoogleSignInManager.signInButtonFlow
class SignInButtonFlowCoroutine(private val context: Context) : suspend (CoroutineScope) -> Unit {
    /**
     * The extra argument is ignored; only context is kept.
     */
    constructor(context: Context, continuation: Any?) : this(context)

    /**
     * Implementing the suspend function type lets this object be launched as a coroutine body. The
     * scope argument is unused.
     */
    override suspend fun invoke(p1: CoroutineScope) = run()


    suspend fun run() {
        GoogleSignInManager.signInButtonFlow(
            context,
            { displayName, idToken -> GoogleSignInManager.loginWithToken(context, idToken, displayName) },
            { e ->
                ThreadUtils.runOnMainThread {
                    Toast.makeText(context, e.message, Toast.LENGTH_SHORT).show()
                }
                EventHub.getDefault().post(LoginResultEvent())
            }
        )
    }
}
