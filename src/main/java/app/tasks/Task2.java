package app.tasks;

import app.tasks2.ListenableTask;

/**
 * A task represents an asynchronous operation. Its result can be waited for with
 * {@link Tasks2#await(Task2)}.
 *
 * <p>Task instances can be produced by using a {@link TaskCompletionSource2}.
 *
 * <p>
 * A task is in one of the following states:
 *
 * <ul>
 *   <li>{@link #isComplete} returns false: pending
 *   <li>{@link #isComplete} returns true and {@link #isSuccessful} returns true: successful
 *   <li>{@link #isComplete} returns true and {@link #isSuccessful} returns false: failed
 * </ul>
 *
 * @param <TResult> The type of the result of the work associated with this Task, if any.
 *
 */
public abstract class Task2<TResult> {

    /**
     * Adds a completion handler to the task.
     */
    public abstract ListenableTask addOnCompleteListener(CompletionHandler completionHandler);

    /**
     * Returns whether this Task has finished its execution.
     */
    public abstract boolean isComplete();

    /**
     * Returns whether this Task finished its execution successfully.
     */
    public abstract boolean isSuccessful();

    /**
     * Returns the Exception that occurred during the execution of the work which this Task
     * represents.
     */
    public abstract Exception getException();

    /**
     * Returns the Result produced by the work which this Task represents.
     */
    public abstract TResult getResult();
}
