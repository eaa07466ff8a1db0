/*
 * Empty interface; HiltSupportFragmentSeptenary casts its Hilt component to this type when
 * attached.
 */
package party.dialog;

public interface FragmentEntryPointFir {
}
