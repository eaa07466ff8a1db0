/*
 * Gives ViewModel creation extras for a lazily resolved owner, using its default extras when it
 * provides a default factory.
 */
package com.sylabex.ofo.business.chat

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.Lazy

class CreationExtrasProviderFallback(
    private val owner: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        val value = owner.value
        return if (value is HasDefaultViewModelProviderFactory) {
            value.defaultViewModelCreationExtras
        } else {
            CreationExtras.Empty
        }
    }
}
