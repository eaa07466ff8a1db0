/*
 * Function objects that resolve view models for a fragment from a lazily supplied
 * ViewModelStoreOwner. One object supplies the owner itself (the fragment). The others read the
 * store, the default factory and the default creation extras from that owner, falling back to the
 * fragment's factory or to empty extras when the owner offers no defaults. The Alt classes repeat
 * the first set with the same behavior, so a change to one set does not affect the other.
 */
package app.party

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Prefers the owner's default factory; only an owner that does not implement
 * HasDefaultViewModelProviderFactory falls back to the fragment's own factory.
 */
class DefaultViewModelFactoryLookup(private val fragment: Fragment, private val backStackEntry: Lazy<ViewModelStoreOwner>) : Function0<ViewModelProvider.Factory> {

    override fun invoke(): ViewModelProvider.Factory {
        // Reading value resolves the Lazy on first use, so the owner producer runs here if it has
        // not run yet.
        val backStackEntry2 = backStackEntry.value
        val hasDefaultViewModelProviderFactory = backStackEntry2 as? HasDefaultViewModelProviderFactory
        val defaultViewModelProviderFactory = hasDefaultViewModelProviderFactory
                        ?.defaultViewModelProviderFactory
        return defaultViewModelProviderFactory
                        ?: fragment.defaultViewModelProviderFactory
    }
}

/**
 * Always returns the same fragment given at construction.
 */
class FragmentProvider(private val fragment: Fragment) : Function0<Fragment> {

    override fun invoke(): Fragment {
        return fragment
    }
}

/**
 * Narrows the fragment to ViewModelStoreOwner, which Fragment implements.
 */
class OwnerProvider(private val ownerProducer: FragmentProvider) : Function0<ViewModelStoreOwner> {

    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer.invoke()
    }
}

/**
 * The store comes from whatever owner the Lazy resolves to, so view models are scoped to that
 * owner and not necessarily to the calling fragment.
 */
class ViewModelStoreProvider(private val backStackEntry: Lazy<ViewModelStoreOwner>) : Function0<ViewModelStore?> {

    override fun invoke(): ViewModelStore? {
        return backStackEntry.value
                        .viewModelStore
    }
}

/**
 * An owner without default extras gets CreationExtras.Empty instead of null.
 */
class CreationExtrasProvider(private val backStackEntry: Lazy<ViewModelStoreOwner>) : Function0<CreationExtras?> {

    override fun invoke(): CreationExtras? {
        val owner = backStackEntry.value
        val hasDefaultViewModelProviderFactory = owner as? HasDefaultViewModelProviderFactory
        val defaultViewModelCreationExtras = hasDefaultViewModelProviderFactory
                        ?.defaultViewModelCreationExtras
        return defaultViewModelCreationExtras
                        ?: CreationExtras.Empty
    }
}

/**
 * Performs the same lookup as DefaultViewModelFactoryLookup, for the Alt set.
 */
class FallbackViewModelFactoryLookup(private val fragment: Fragment, private val backStackEntry: Lazy<ViewModelStoreOwner>) : Function0<ViewModelProvider.Factory> {

    override fun invoke(): ViewModelProvider.Factory {
        val backStackEntry2 = backStackEntry.value
        val hasDefaultViewModelProviderFactory = backStackEntry2 as? HasDefaultViewModelProviderFactory
        val defaultViewModelProviderFactory = hasDefaultViewModelProviderFactory
                        ?.defaultViewModelProviderFactory
        return defaultViewModelProviderFactory
                        ?: fragment.defaultViewModelProviderFactory
    }
}

class FragmentProviderAlt(private val fragment: Fragment) : Function0<Fragment> {

    override fun invoke(): Fragment {
        return fragment
    }
}

/**
 * Works the same as OwnerProvider, but is built on FragmentProviderAlt.
 */
class OwnerProviderAlt(private val ownerProducer: FragmentProviderAlt) : Function0<ViewModelStoreOwner> {

    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer.invoke()
    }
}

/**
 * Performs the same store lookup as ViewModelStoreProvider.
 */
class ViewModelStoreProviderAlt(private val backStackEntry: Lazy<ViewModelStoreOwner>) : Function0<ViewModelStore?> {

    override fun invoke(): ViewModelStore? {
        return backStackEntry.value
                        .viewModelStore
    }
}

/**
 * Uses the same fallback to CreationExtras.Empty as CreationExtrasProvider.
 */
class CreationExtrasProviderAlt(private val backStackEntry: Lazy<ViewModelStoreOwner>) : Function0<CreationExtras?> {

    override fun invoke(): CreationExtras? {
        val owner = backStackEntry.value
        val hasDefaultViewModelProviderFactory = owner as? HasDefaultViewModelProviderFactory
        val defaultViewModelCreationExtras = hasDefaultViewModelProviderFactory
                        ?.defaultViewModelCreationExtras
        return defaultViewModelCreationExtras
                        ?: CreationExtras.Empty
    }
}
