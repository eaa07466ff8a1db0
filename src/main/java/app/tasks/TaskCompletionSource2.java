package app.tasks;

import app.tasks2.ListenableTask;

/**
 * Producer side of a task: the owner of this object completes the task it holds.
 *
 * @param <TResult> The type of the Result produced by the Task.
 *
 */
public final class TaskCompletionSource2<TResult> {

    public final ListenableTask<TResult> task = new ListenableTask<>();

    /**
     * Sets the Exception for the Task. Ignored if the task is already complete.
     */
    public final void setException(Exception e) {
        // Holding task.lock makes the complete check and the writes one step, so only the first
        // setResult or setException takes effect.
        synchronized (task.lock) {
            if (!task.completed) {
                task.completed = true;
                task.exception = e;
                // Wakes threads waiting on the lock; listeners are then dispatched while the lock
                // is still held.
                task.lock.notifyAll();
                task.notifyListeners();
            }
        }
    }

    /**
     * Sets the Result produced by the Task. Ignored if the task is already complete.
     */
    public final void setResult(TResult result) {
        synchronized (task.lock) {
            if (!task.completed) {
                task.completed = true;
                task.result = result;
                task.lock.notifyAll();
                task.notifyListeners();
            }
        }
    }
}
