/*
 * Picks the ViewModel factory on each call: the lazily resolved owner's default factory if the
 * owner provides one, otherwise the fragment's own default factory.
 */
package app.profile2

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class DefaultFactoryLambda(val fragment:Fragment, private val owner: Lazy<ViewModelStoreOwner>): () -> ViewModelProvider.Factory{
    override fun invoke(): ViewModelProvider.Factory {
        // Reading owner.value resolves the Lazy on the first call.
        val value = owner.value
        val fragment = fragment
        return (value as? HasDefaultViewModelProviderFactory)?.let { owner ->
            owner.defaultViewModelProviderFactory
        } ?: fragment.defaultViewModelProviderFactory
    }
}
