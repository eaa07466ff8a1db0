/*
 * Supplies the hosting activity's default ViewModel factory each time it is invoked; invoking it
 * before the fragment is attached makes requireActivity throw.
 */
package party.dialog

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProvider(private val fragment: Fragment):  Function0<ViewModelProvider.Factory> {

    override operator fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
