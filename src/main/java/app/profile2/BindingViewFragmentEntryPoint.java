/*
 * Empty interface that BindingViewHiltFragmentBase casts its generated component to.
 */
package app.profile2;

public interface BindingViewFragmentEntryPoint {
}
