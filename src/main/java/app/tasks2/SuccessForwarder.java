/*
 * Completion listener that reacts only to successful tasks. It posts a runnable to the executor,
 * which reads the task's result and releases the latch of the Tasks2.Waiter it was given.
 */
package app.tasks2;

import java.util.concurrent.Executor;

import app.tasks.TaskHandle;
import app.tasks.Task2;
import app.tasks.OnCompleteListener2;

public final class SuccessForwarder<TResult> implements OnCompleteListener2<TResult> {
  public final Object lock = new Object();
  public final TaskHandle<TResult> listener;
  public final Executor executor;

  public SuccessForwarder(TaskExecutors.MainThreadExecutor executor, Tasks2.Waiter waiter) {
    listener = waiter;
    this.executor = executor;
  }

  @Override
  public final void onComplete(Task2<TResult> task) {
    // Failed tasks are ignored here. FailureForwarder is the counterpart for that case.
    if (task.isSuccessful()) {
      Runnable runnable = new Runnable() {

        @Override
        public final void run() {
          synchronized (lock) {
            // Counting down the one-count latch releases any thread waiting for this task's
            // outcome.
            if (listener != null) {
              task.getResult();
              ((Tasks2.Waiter) listener).latch.countDown();
            }
          }
        }
      };
      executor.execute(runnable);
    }
  }
}
