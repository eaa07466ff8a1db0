/*
 * Listener type that Task2.addOnCompleteListener accepts; onComplete receives the task.
 */
package app.tasks;

public interface CompletionHandler<TResult> {

    void onComplete(Task2<TResult> task);
}
