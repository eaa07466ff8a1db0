/*
 * Returns the same fragment, fixed at construction, on every invocation.
 */
package party.dialog

import androidx.fragment.app.Fragment

class FragmentSupplierAlt(
    private val fragment: Fragment,
) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
