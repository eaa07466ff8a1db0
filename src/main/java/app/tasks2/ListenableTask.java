/*
 * Task whose state (completed flag, result, exception) and pending listener list are all guarded
 * by one lock. runOrQueue queues listeners added before completion, and notifyListeners later
 * calls them and then drops the list. Listeners added after completion are called at once, on the
 * adding thread. addOnCompleteListener wraps a CompletionHandler so that it is delivered on the
 * main thread.
 */
package app.tasks2;

import java.util.ArrayList;
import java.util.Iterator;

import app.tasks.CompletionHandler;
import app.tasks.OnCompleteListener2;
import app.tasks.Task2;
import app.tasks2.TaskExecutors;

public final class ListenableTask<TResult> extends Task2<TResult> {

	public final Object lock = new Object();
	public boolean completed;
	public ArrayList listeners;
	public TResult result;
	public Exception exception;

  public ListenableTask() {
    listeners = new ArrayList();
  }

  public final ListenableTask addOnCompleteListener(CompletionHandler listener) {
    TaskExecutors.MainThreadExecutor mainThreadExecutor = TaskExecutors.INSTANCE.mainThreadExecutor;
    OnCompleteListener2<TResult> forwarder = new AlwaysCompleteForwarder<TResult>(mainThreadExecutor, listener);
    runOrQueue(forwarder);
    return this;
  }
	
  public final Exception getException() {
    synchronized (lock) {
      return exception;
    }
  }

  public final TResult getResult() {
    synchronized (lock) {
      if (exception != null) {
        // On a failed task, getResult throws instead of returning, with the stored exception
        // wrapped in a RuntimeException.
        throw new RuntimeException(exception);
      }
      return result;
    }
  }
	
  public final boolean isComplete() {
    synchronized (lock) {
      return completed;
    }
  }

  public final boolean isSuccessful() {
    synchronized (lock) {
      // Success means the task completed with no stored exception. An incomplete task is never
      // successful.
      return completed && exception == null;
    }
  }

  public final void runOrQueue(OnCompleteListener2 listener) {
    boolean completed;
    synchronized (lock) {
      completed = isComplete();
      if (!completed) {
        listeners.add(listener);
      }
    }
    // The immediate call happens after the lock is released, so the listener does not run while
    // holding this task's lock.
    if (completed) {
      listener.onComplete(this);
    }
  }

  public final void notifyListeners() {
    synchronized (lock) {
      ArrayList listeners = this.listeners;
      Iterator iterator = ((ArrayList<OnCompleteListener2>)listeners).iterator();
      while (iterator.hasNext()) {
        OnCompleteListener2 listener = (OnCompleteListener2)iterator.next();
        try {
          listener.onComplete(this);
        } catch (RuntimeException e) {
          throw e;
        } catch (Exception e) {
          throw new RuntimeException(e);
        }
      }
      // The list is dropped after delivery, so each queued listener is called at most once.
      this.listeners = null;
    }
  }
}
