/*
 * Keeps a thread-synchronized list of sessions, and its init block stores the default session in a
 * new SessionStorage.
 */
package app.session2

import app.session.Session
import app.session.SessionIdGenerator
import app.session.SessionListener
import app.session.SessionStorage
import app.time.Clock
import java.util.Collections

class SessionManager(timeoutHandler: ViewActionHandler) : SessionListener {
    @JvmField
    val sessions: MutableList<Any> = Collections.synchronizedList(mutableListOf<Any>())

    init {
        val clock = Clock.DEFAULT
        // 初始化默认会话
        val defaultSession = Session.SessionConstants.DEFAULT_SESSION
        val sessionStorage = SessionStorage()
        val idGenerator = SessionIdGenerator
        sessionStorage.updateSession(defaultSession)
    }

}
