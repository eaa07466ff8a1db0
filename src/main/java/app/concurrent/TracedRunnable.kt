package app.concurrent

/**
 * Runs runnable under a task name; the name is set on the running thread while it runs, so thread
 * dumps and traces show which task a thread is busy with.
 */
class TracedRunnable(private val runnable: Runnable, private val name: String) : Runnable {
    override fun run() {
        val thread = Thread.currentThread()
        val previous = thread.name
        thread.name = name
        try {
            runnable.run()
        } finally {
            thread.name = previous
        }
    }
}
