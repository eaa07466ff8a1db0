/*
 * Empty marker interface; HiltFragmentBaseAlt casts its generated fragment component to it.
 */
package app.login.register;

public interface FragmentComponentMarkerAlt {
}
