package app.login

import auth.SyncManager

object LoginManagerProvider : Function0<SyncManager> {
    override fun invoke(): SyncManager {
        // Nothing is cached here; every call asks the companion again.
        return SyncManager.Companion.getInstance()
    }
}
