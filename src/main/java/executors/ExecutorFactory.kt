package executors

import java.util.concurrent.ExecutorService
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
}
