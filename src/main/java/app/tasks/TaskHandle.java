/*
 * Marker interface with no members, parameterised by a result type.
 */
package app.tasks;

public interface TaskHandle<TResult> {
}
