/*
 * Empty outer interface whose nested CompletionRegistrar registers a CompletionCallback.
 */
package app.tasks.callbacks;

public interface TaskRegistrar<T> {
    /**
     * Registers a completion callback.
     */
    interface CompletionRegistrar<T> {
        void addOnCompleteListener(CompletionCallback<T> callback);
    }
}
