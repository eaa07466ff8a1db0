/*
 * Declares an empty interface with no methods or constants for implementers.
 */
package app.login.register;

public interface FragmentModuleMarker {
}
