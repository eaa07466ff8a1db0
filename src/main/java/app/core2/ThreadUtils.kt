package app.core2

import android.os.Handler
import android.os.Looper
import executors.ExecutorFactory
import java.util.concurrent.ExecutorService

/**
 * Holds a shared pool of 10 background threads and a handler bound to the main looper.
 */
class ThreadUtils {

    companion object Dispatcher {
        @JvmField
        val executor: ExecutorService = ExecutorFactory.newThreadPool(10, "\u200bcom.sylabex.ofo.time.IThread")

        @JvmField
        val mainHandler: Handler = Handler(Looper.getMainLooper())

        /** This dispatcher itself, for callers that reach it as ThreadUtils.dispatcher. */
        @JvmField
        val dispatcher: Dispatcher = this

        /** Runs [runnable] on the background pool. */
        fun execute(runnable: Runnable) = executor.execute(runnable)

        fun runOnBackground(runnable: Runnable?) {
            executor.execute(runnable)
        }

        /**
         * Drops only pending posts of this exact runnable instance. One that already ran inline is
         * unaffected.
         */
        fun cancelMainThread(runnable: Runnable) {
            mainHandler.removeCallbacks(runnable)
        }

        fun runOnMainThreadDelayed(delayMillis: Long, runnable: Runnable?) {
            mainHandler.postDelayed(runnable!!, delayMillis)
        }

        /**
         * On the main thread this runs before returning. Elsewhere it is queued and runs later.
         */
        /** runOnMainThread under the name the senders call it by. */
        fun runOnUiThread(runnable: Runnable) = runOnMainThread(runnable)

        fun runOnMainThread(runnable: Runnable) {
            if (Looper.getMainLooper() == Looper.myLooper()) {
                runnable.run()
            } else {
                mainHandler.post(runnable)
            }
        }

        /** Runs [block] with [target] on the main thread, in the form the card stack calls. */
        fun <T> runOnMain(block: (T) -> Unit, target: T) {
            runOnMainThread(Runnable { block(target) })
        }
    }
}
