package app.tasks;

/**
 * The failure side of a task waiter, the type FailureForwarder keeps it as. Marker type with no
 * members: the forwarder releases the waiter's latch itself.
 */
public interface FailureHandler {
}
