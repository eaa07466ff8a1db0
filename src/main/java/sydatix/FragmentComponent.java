/*
 * Empty marker interface; HiltPreferenceFragment casts its generated component to it.
 */
package sydatix;

public interface FragmentComponent {
}
