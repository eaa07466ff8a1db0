/*
 * Holds the shared main-thread executor that the task forwarders use. It also computes thread-pool
 * sizes from the processor count.
 */
package app.tasks2;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class TaskExecutors {
  public final MainThreadExecutor mainThreadExecutor = new MainThreadExecutor();

  public static final TaskExecutors INSTANCE = new TaskExecutors();
	public static final int CORE_POOL_SIZE;
	public static final int MAX_POOL_SIZE;

  static {
    int availableProcessors = Runtime.getRuntime().availableProcessors();
    // With 4 processors, this gives a core size of 5 and a maximum of 9.
    CORE_POOL_SIZE = availableProcessors + 1;
    MAX_POOL_SIZE = availableProcessors * 2 + 1;
  }

  public static final class MainThreadExecutor implements Executor {
    public final void execute(Runnable runnable) {
      // Each call posts to a new Handler on the main looper. The runnable therefore runs later on
      // the main thread, even when execute is called from it.
      new Handler(Looper.getMainLooper()).post(runnable);
    }
  }
}
