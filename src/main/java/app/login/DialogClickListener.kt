/*
 * Dialog click handler whose kind picks the action. Kind 0 logs out the login manager held in
 * target, guarded by CrashGuard. Any other kind passes the JsResult target, the dialog and the
 * clicked button to j.a.
 */
package app.login

import android.content.DialogInterface
import android.webkit.JsResult
import com.facebook.login.LoginManager as SyncManager
import com.facebook.login.widget.LoginButton
import com.inmobi.media.ub_2.j
import com.facebook.internal.instrument.crashshield.CrashShieldHandler as CrashGuard

class DialogClickListener(val target: Any, val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (kind) {
            0 -> {
                val loginManager = target as SyncManager
                // Skips the call while CrashGuard reports LoginButton.LoginClickListener as
                // crashing, and hands any throwable to CrashGuard instead of rethrowing.
                if (!CrashGuard.isObjectCrashing(LoginButton.LoginClickListener::class.java)) {
                    try {
                        loginManager.logOut()
                    } catch (e: Throwable) {
                        CrashGuard.handleThrowable(e, LoginButton.LoginClickListener::class.java)
                    }
                }
            }
            else -> j.a(target as JsResult, dialog, which)
        }
    }
}
