/*
 * Resolves view-model creation extras from a lazily supplied owner each time it is invoked.
 */
package com.sylabex.ofo.business.chat

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class ChatExtrasProvider(private val ownerLazy: Lazy<ViewModelStoreOwner>) : () -> CreationExtras {
    /**
     * Owners without a default factory get CreationExtras.Empty instead of failing the cast.
     */
    override fun invoke(): CreationExtras = (ownerLazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
}
