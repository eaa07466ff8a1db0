package app.startup3

import android.util.Log
import java.util.concurrent.RejectedExecutionHandler
import java.util.concurrent.ThreadPoolExecutor

/**
 * A startup task the pool turned away (it was shut down or full) still runs, on a thread of its
 * own, so no startup step is lost.
 */
class TaskRejectionHandler : RejectedExecutionHandler {
    override fun rejectedExecution(r: Runnable, executor: ThreadPoolExecutor) {
        Log.w("TaskExecutorManager", "task rejected by the startup pool, running it on its own thread")
        Thread(r, "TaskExecutorManager-rejected").start()
    }
}
