/*
 * Looks up the ViewModel factory on a lazily resolved owner and uses the fragment's default
 * factory when the owner has none.
 */
package com.sylabex.ofo.business.chat

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy

class ViewModelFactoryLookup(
    private val fragment: Fragment,
    private val owner: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        val value = owner.value
        return if (value is HasDefaultViewModelProviderFactory) {
            value.defaultViewModelProviderFactory
        } else {
            // Falling back to the fragment means a non-null factory is returned for any owner.
            fragment.defaultViewModelProviderFactory
        }
    }
}
