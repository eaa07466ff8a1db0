package com.sylabex.ofo.business.chat

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import g5.a_2
import kotlin.Lazy

class CreationExtrasProvider(
    private val owner: Lazy<ViewModelStoreOwner>
) : () -> a_2 {
    override fun invoke(): a_2 {
        val value = owner.value
        // An owner without default creation extras gets the fixed fallback value below.
        return if (value is HasDefaultViewModelProviderFactory) {
            value.defaultViewModelCreationExtras
        } else {
            a_2.a_3.b
        }
    }
}
