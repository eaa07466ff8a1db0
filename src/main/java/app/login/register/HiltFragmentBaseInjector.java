/*
 * Empty interface; HiltFragmentBase casts its generated fragment component to this type.
 */
package app.login.register;

public interface HiltFragmentBaseInjector {
}
