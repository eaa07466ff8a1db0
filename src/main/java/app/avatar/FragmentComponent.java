/*
 * Empty interface; InjectableFragmentBase casts its generated component to this type.
 */
package app.avatar;

public interface FragmentComponent {
}
