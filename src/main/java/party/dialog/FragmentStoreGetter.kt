/*
 * Supplies the hosting activity's ViewModelStore, so a fragment's view models are scoped to the
 * activity.
 */
package party.dialog

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class FragmentStoreGetter(private val fragment: Fragment) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
