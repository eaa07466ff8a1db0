package threads

import android.os.Handler
import android.os.Looper

/**
 * Runs work on the main thread through one shared main-looper handler.
 */
object MainThread {
    @JvmStatic
    val handler: Handler by lazy { Handler(Looper.getMainLooper()) }

    @JvmStatic
    fun post(runnable: Runnable) {
        handler.post(runnable)
    }

    @JvmStatic
    fun postDelayed(delayMillis: Long, runnable: Runnable) {
        handler.postDelayed(runnable, delayMillis)
    }
}
