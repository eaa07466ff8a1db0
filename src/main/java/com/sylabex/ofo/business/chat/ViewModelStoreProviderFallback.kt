/*
 * Returns a lazily resolved owner's ViewModelStore, typed as Any.
 */
package com.sylabex.ofo.business.chat

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy

class ViewModelStoreProviderFallback(
    private val owner: Lazy<ViewModelStoreOwner>
) : () -> Any {
    override fun invoke(): Any {
        return owner.value.viewModelStore
    }
}
