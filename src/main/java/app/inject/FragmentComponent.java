/*
 * Declares no methods; onAttach casts the generated component to it.
 */
package app.inject;

public interface FragmentComponent {
}
