/*
 * Holds one shared pair of thread pools for startup work, created together when the lazy instance
 * is first read. The bounded pool has equal core and maximum sizes and an unbounded queue, so
 * extra work waits in the queue instead of adding threads.
 */
package app.startup3

import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import threadpool.BoundedExecutor
import executors.ExecutorFactory

/**
 * [TaskExecutorManager]介绍
 *
 * 任务执行器管理类
 */
internal class TaskExecutorManager {
  companion object{
    /**
     * The processor count minus one, clamped to 2..5: eight cores give min(7,5)=5, and two cores
     * give min(1,5)=1, raised to 2.
     */
    val poolSize: Int = Math.max(2, Math.min(Runtime.getRuntime().availableProcessors() - 1, 5))
    val maxPoolSize = poolSize
    val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
      TaskExecutorManager()
    }
  }
  val boundedExecutor = run {
    val queue = LinkedBlockingQueue<Runnable>()
    val threadFactory = ExecutorFactory.defaultThreadFactory("\u200bcom.construct.fast.starter.TaskExecutorManager")
    val exceptionUncaughtHandler = TaskRejectionHandler()
    BoundedExecutor(poolSize, maxPoolSize, 5, TimeUnit.SECONDS,queue,threadFactory, exceptionUncaughtHandler, "\u200bcom.construct.fast.starter.TaskExecutorManager").apply {
      // Lets even core threads end when idle, so the pool can shrink to zero.
      this.allowCoreThreadTimeOut(true)
    }
  }

  val cachedExecutor: ThreadPoolExecutor = run {
    val threadFactory = ExecutorFactory.defaultThreadFactory("\u200bcom.construct.fast.starter.TaskExecutorManager")
    ExecutorFactory.newCachedThreadPool(threadFactory, "\u200bcom.construct.fast.starter.TaskExecutorManager")
  }
}
