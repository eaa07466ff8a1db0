/*
 * Holds the shared pair of executors that Tasks2 uses: a named thread pool for background work and
 * the main-thread executor taken from app.tasks2.TaskExecutors.INSTANCE.
 */
package app.tasks;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import threads.NamedThreadPoolExecutor;

/**
 * Shared executors used by {@link Tasks2}.
 */
public final class TaskExecutors {

    public static final TaskExecutors DEFAULT = new TaskExecutors();

    public final NamedThreadPoolExecutor executor;
    public final app.tasks2.TaskExecutors.MainThreadExecutor mainExecutor;

    public TaskExecutors() {
        NamedThreadPoolExecutor pool = new NamedThreadPoolExecutor(
                app.tasks2.TaskExecutors.CORE_POOL_SIZE,
                app.tasks2.TaskExecutors.MAX_POOL_SIZE,
                1L,
                TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(),
                "\u200bcom.huawei.hmf.tasks.a.a");
        // Core threads may also die after one idle second, so an idle pool shrinks to zero
        // threads. Because the queue is unbounded, work queues up and the pool never grows past
        // the core size.
        pool.allowCoreThreadTimeOut(true);
        executor = pool;
        mainExecutor = app.tasks2.TaskExecutors.INSTANCE.mainThreadExecutor;
    }
}
