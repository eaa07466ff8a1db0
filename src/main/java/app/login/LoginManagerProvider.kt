/*
 * Each invocation returns the login manager from getInstance.
 */
package app.login

import com.facebook.login.LoginManager as SyncManager

object LoginManagerProvider : Function0<SyncManager> {
    override fun invoke(): SyncManager {
        return SyncManager.Companion.getInstance()
    }
}
