/*
 * Resolves a ViewModel factory lazily. It uses the owner's default factory when the owner has one,
 * and otherwise the fragment's default factory.
 */
package party.dialog

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

internal class LazyDefaultFactoryResolver(
    private val fragment: Fragment,
    private val ownerLazy: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelProvider.Factory {
    /**
     * Reading ownerLazy.value here means the owner is not created until a factory is needed.
     */
    override fun invoke(): ViewModelProvider.Factory = ownerLazy.value.let { owner ->
        (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}
