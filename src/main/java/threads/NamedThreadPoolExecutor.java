package threads;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A ThreadPoolExecutor that carries a name. Without a thread factory its threads are named after
 * the pool, numbered from 1; a given factory names its own threads.
 */
public class NamedThreadPoolExecutor extends ThreadPoolExecutor {

    public final String name;

    public NamedThreadPoolExecutor(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit,
            BlockingQueue<Runnable> workQueue, String name) {
        this(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, numbered(name), name);
    }

    public NamedThreadPoolExecutor(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit,
            BlockingQueue<Runnable> workQueue, ThreadFactory threadFactory, String name) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, threadFactory);
        this.name = name;
    }

    private static ThreadFactory numbered(final String name) {
        final AtomicInteger count = new AtomicInteger();
        return runnable -> new NamedThread(runnable, name + "-" + count.incrementAndGet());
    }
}
