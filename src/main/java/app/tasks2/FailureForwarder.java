/*
 * Completion listener that reacts only to tasks that did not succeed. It posts a runnable to the
 * executor, which reads the task's exception and releases the latch of the Tasks2.Waiter it was
 * given.
 */
package app.tasks2;

import java.util.concurrent.Executor;

import app.tasks.FailureHandler;
import app.tasks.OnCompleteListener2;
import app.tasks.Task2;

public final class FailureForwarder<TResult> implements OnCompleteListener2<TResult> {
  public final Object lock = new Object();
  public final FailureHandler listener;
  public final Executor executor;

  public FailureForwarder(TaskExecutors.MainThreadExecutor executor, Tasks2.Waiter waiter) {
    listener = waiter;
    this.executor = executor;
  }

  @Override
  public final void onComplete(Task2<TResult> task) {
    // Successful tasks are ignored here. SuccessForwarder is the counterpart for that case.
    if (!task.isSuccessful()) {
      Runnable runnable = new Runnable() {

        @Override
        public final void run() {
          synchronized (lock) {
            // Counting down the one-count latch wakes any thread waiting on this waiter.
            if (listener != null) {
              task.getException();
              ((Tasks2.Waiter) listener).latch.countDown();
            }
          }
        }
      };
      executor.execute(runnable);
    }
  }
}
