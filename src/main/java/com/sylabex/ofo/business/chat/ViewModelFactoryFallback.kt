/*
 * Picks a ViewModel factory for a lazily resolved owner: the owner's default factory if it has
 * one, otherwise the fragment's default factory.
 */
package com.sylabex.ofo.business.chat

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy

class ViewModelFactoryFallback(
    private val fragment: Fragment,
    private val owner: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        val value = owner.value
        return if (value is HasDefaultViewModelProviderFactory) {
            value.defaultViewModelProviderFactory
        } else {
            // Owners without their own default factory fall back to the fragment, so a factory is
            // always returned.
            fragment.defaultViewModelProviderFactory
        }
    }
}
