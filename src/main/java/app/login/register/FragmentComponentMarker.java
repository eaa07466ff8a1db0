/*
 * Empty marker interface; InjectedAppCompatFragment casts its generated component to it.
 */
package app.login.register;

public interface FragmentComponentMarker {
}
