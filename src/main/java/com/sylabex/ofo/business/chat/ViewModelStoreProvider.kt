/*
 * Returns the ViewModelStore of a lazily resolved owner, typed as Any.
 */
package com.sylabex.ofo.business.chat

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy

class ViewModelStoreProvider(
    private val owner: Lazy<ViewModelStoreOwner>
) : () -> Any {
    override fun invoke(): Any {
        val obj = owner.value
        return obj.viewModelStore
    }
}
