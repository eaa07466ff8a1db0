/*
 * Returns the calling thread's Choreographer, which needs a Looper on that thread.
 */
package app.dispatch2

import android.view.Choreographer

object MainDispatcherChoreographer {
    object MainDispatcherChoreographer {
        suspend fun get(): Choreographer {
            return Choreographer.getInstance()
        }
    }
}
