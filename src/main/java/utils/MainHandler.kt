package utils

import android.os.Handler
import android.os.Looper

/**
 * One handler on the main looper for delayed tasks that are cancelled by the same runnable.
 */
object MainHandler {
    private val handler by lazy { Handler(Looper.getMainLooper()) }

    fun postDelayed(delayMillis: Long, task: Runnable) {
        handler.postDelayed(task, delayMillis)
    }

    fun removeCallbacks(task: Runnable) {
        handler.removeCallbacks(task)
    }
}
