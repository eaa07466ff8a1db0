/*
 * Empty interface; HiltViewFragment casts its Hilt component to this type on attach.
 */
package party.dialog;

public interface FragmentEntryPointBirch {
}
