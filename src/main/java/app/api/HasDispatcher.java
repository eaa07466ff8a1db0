/*
 * Functional interface whose single getDispatcher method returns an ex.b_2 value.
 */
package app.api;

@FunctionalInterface
public interface HasDispatcher {

    ex.b_2 getDispatcher();
}
