/*
 * Supplies the hosting activity's default view-model creation extras; requireActivity throws if
 * the fragment is detached.
 */
package party.dialog

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityExtrasProvider(val fragment: Fragment): () -> CreationExtras {
    override fun invoke() = fragment.requireActivity().defaultViewModelCreationExtras
}
