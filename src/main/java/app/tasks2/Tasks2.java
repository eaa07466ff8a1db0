/*
 * Waiter wraps a one-count latch that the success and failure forwarders count down when a task
 * finishes.
 */
package app.tasks2;

import java.util.concurrent.CountDownLatch;

import app.tasks.FailureHandler;
import app.tasks.TaskHandle;

public final class Tasks2 {
  public static final class Waiter<TResult> implements FailureHandler, TaskHandle<TResult> {
    public final CountDownLatch latch;

    public Waiter() {
      latch = new CountDownLatch(1);
    }
  }
}
