/*
 * Completion listener that forwards every finished task, whether it succeeded or failed, to a
 * CompletionHandler. It posts the call to the given executor, which ListenableTask supplies as the
 * main-thread executor.
 */
package app.tasks2;

import java.util.concurrent.Executor;

import app.tasks.CompletionHandler;
import app.tasks.OnCompleteListener2;
import app.tasks.Task2;

public final class AlwaysCompleteForwarder<TResult> implements OnCompleteListener2<TResult> {
  public final Object lock = new Object();
  public final CompletionHandler<TResult> listener;
  public final Executor executor;

  public AlwaysCompleteForwarder(TaskExecutors.MainThreadExecutor executor, CompletionHandler completionHandler) {
    listener = completionHandler;
    this.executor = executor;
  }

  @Override
  public final void onComplete(Task2<TResult> task) {
    Runnable runnable = new Runnable() {

      @Override
      public final void run() {
        // The handler is called under this forwarder's lock, so two deliveries from this forwarder
        // never run at the same time.
        synchronized (lock) {
          if (listener != null) {
            listener.onComplete(task);
          }
        }
      }
    };
    executor.execute(runnable);
  }
}
