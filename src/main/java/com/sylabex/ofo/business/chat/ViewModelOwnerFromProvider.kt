/*
 * Exposes FragmentProvider's fragment as a ViewModelStoreOwner, which AndroidX fragments
 * implement.
 */
package com.sylabex.ofo.business.chat

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelOwnerFromProvider(
    private val provider: FragmentProvider
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return provider.invoke() as ViewModelStoreOwner
    }
}
