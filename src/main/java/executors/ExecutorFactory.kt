package executors

import java.util.concurrent.ExecutorService
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.Executors
import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

/** Thread pools whose threads carry a readable name prefix. */
object ExecutorFactory {
    @JvmStatic
    fun newThreadPool(threads: Int, name: String): ExecutorService {
        val count = AtomicInteger()
        return Executors.newFixedThreadPool(threads, ThreadFactory { r ->
            Thread(r, name + "-" + count.incrementAndGet())
        })
    }

    /** A scheduled pool of [threads] threads named after [name]. */
    @JvmStatic
    fun newScheduledThreadPool(threads: Int, name: String): ScheduledThreadPoolExecutor {
        val count = AtomicInteger()
        return ScheduledThreadPoolExecutor(threads, ThreadFactory { r ->
            Thread(r, name + "-" + count.incrementAndGet())
        })
    }

    /** A single-thread scheduled executor whose thread is named [name]. */
    @JvmStatic
    fun newScheduledExecutor(name: String): ScheduledThreadPoolExecutor =
        ScheduledThreadPoolExecutor(1, ThreadFactory { r -> Thread(r, name) })
}
