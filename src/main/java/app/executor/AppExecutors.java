/*
 * Lazily builds shared thread pools on first request and returns the same instance afterwards.
 * Creation uses double-checked locking on the class monitor over volatile fields.
 * parallelExecutor() gives a four-thread pool. serialExecutor() gives a one-thread pool, stored in
 * the backgroundExecutor field. Both pools use unbounded queues and let idle core threads die.
 */
package app.executor;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

import threads.NamedThread;
import threads.NamedThreadPoolExecutor;

public final class AppExecutors {
    public static volatile NamedThreadPoolExecutor parallelExecutor;
    public static volatile NamedThreadPoolExecutor serialExecutor;
    public static volatile NamedThreadPoolExecutor backgroundExecutor;

    public static Executor parallelExecutor() {
        // Fast path: a volatile read without locking once the pool exists.
        if (null != parallelExecutor) {
            return parallelExecutor;
        }

        synchronized (AppExecutors.class) {
            // Re-checked under the lock because another thread may have created the pool between
            // the first check and acquiring the monitor.
            if (null == parallelExecutor) {
                NamedThreadPoolExecutor executor = new NamedThreadPoolExecutor(
                        4,
                        4,
                        30,
                        TimeUnit.MILLISECONDS,
                        new LinkedBlockingQueue<>(),
                        new ThreadFactory() {
                            @Override public Thread newThread(@NonNull final Runnable r) {
                                return new NamedThread(r, "\u200bcom.ksztone.litdownloader.library.Executors$1");
                            }
                        },
                        "\u200bcom.ksztone.litdownloader.library.Executors"
                );
                // With a 30 ms keep-alive, idle threads exit almost at once, so an idle pool holds
                // no threads. Because the LinkedBlockingQueue is unbounded, the pool never grows
                // past 4 threads; a fifth concurrent task waits in the queue.
                executor.allowCoreThreadTimeOut(true);
                // Assigned only after full configuration, so the volatile write never exposes a
                // half-built pool.
                parallelExecutor = executor;
            }
        }
        return parallelExecutor;
    }

    public static Executor serialExecutor() {
        if (null != backgroundExecutor) {
            return backgroundExecutor;
        }

        synchronized (AppExecutors.class) {
            // One core thread and a FIFO queue make tasks run one at a time, in submission order.
            if (null == backgroundExecutor) {
                NamedThreadPoolExecutor executor = new NamedThreadPoolExecutor(
                        1,
                        1,
                        30,
                        TimeUnit.MILLISECONDS,
                        new LinkedBlockingQueue<>(),
                        new ThreadFactory() {
                            @Override public Thread newThread(@NonNull final Runnable r) {
                                return new NamedThread(r, "\u200bcom.ksztone.litdownloader.library.Executors$3");
                            }
                        },
                        "\u200bcom.ksztone.litdownloader.library.Executors"
                );
                executor.allowCoreThreadTimeOut(true);
                backgroundExecutor = executor;
            }
        }
        return backgroundExecutor;
    }

    public static final Logger2 sharedHelper = new Logger2();
}
