/*
 * Single-method listener with the same shape as CompletionHandler, taking the task.
 */
package app.tasks;

public interface OnCompleteListener2<TResult> {

    void onComplete(Task2<TResult> task);
}
