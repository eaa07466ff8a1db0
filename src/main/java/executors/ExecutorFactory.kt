package executors

import java.util.concurrent.ExecutorService
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.Executors
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

/** Thread pools whose threads carry a readable name prefix. */
object ExecutorFactory {
    @JvmStatic
    fun newThreadPool(threads: Int, name: String): ExecutorService =
        Executors.newFixedThreadPool(threads, defaultThreadFactory(name))

    /** A scheduled pool of [threads] threads named after [name]. */
    @JvmStatic
    fun newScheduledThreadPool(threads: Int, name: String): ScheduledThreadPoolExecutor =
        ScheduledThreadPoolExecutor(threads, defaultThreadFactory(name))

    /** A single-thread scheduled executor whose thread is named [name]. */
    @JvmStatic
    fun newScheduledExecutor(name: String): ScheduledThreadPoolExecutor =
        ScheduledThreadPoolExecutor(1, ThreadFactory { r -> Thread(r, name) })

    /** A factory of threads named name-1, name-2, ... */
    @JvmStatic
    fun defaultThreadFactory(name: String): ThreadFactory {
        val count = AtomicInteger()
        return ThreadFactory { r -> Thread(r, name + "-" + count.incrementAndGet()) }
    }

    /** A pool that starts threads as needed and lets each go after 60 idle seconds. */
    @JvmStatic
    fun newCachedThreadPool(threadFactory: ThreadFactory, name: String): ThreadPoolExecutor =
        ThreadPoolExecutor(0, Int.MAX_VALUE, 60L, TimeUnit.SECONDS, SynchronousQueue(), threadFactory)
}
