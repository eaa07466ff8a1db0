/*
 * Runnable that runs a Callable and completes a TaskCompletionSource2 with its return value. If
 * call throws an exception, the source is completed with that exception instead.
 */
package app.tasks2;

import java.util.concurrent.Callable;

import app.tasks.TaskCompletionSource2;

public final class CallableRunnable implements Runnable {
	
  public final TaskCompletionSource2 completionSource;
  public final Callable callable;

  public CallableRunnable(TaskCompletionSource2 source, Callable callable2) {
    completionSource = source;
    callable = callable2;
  }

  public final void run() {
    try {
      Object result = callable.call();
      TaskCompletionSource2 source = completionSource;
      source.setResult(result);
    } catch (Exception e) {
      completionSource.setException(e);
    }
  }
}
