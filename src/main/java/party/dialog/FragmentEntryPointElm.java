/*
 * Empty interface with no methods; implementers take on no obligations from it.
 */
package party.dialog;

public interface FragmentEntryPointElm {
}
