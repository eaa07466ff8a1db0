/*
 * Shared no-op callback for places that require a () -> Unit.
 */
package starter

val EmptyAction: () -> Unit = {}
