/*
 * Empty interface; HiltSupportFragmentQuinary casts its Hilt component to this type when attached.
 */
package party.dialog;

public interface FragmentEntryPointCedar {
}
