/*
 * Exposes the fragment returned by a ChatFragmentProvider as a ViewModelStoreOwner.
 */
package com.sylabex.ofo.business.chat

import androidx.lifecycle.ViewModelStoreOwner

class ChatOwnerProvider(private val fragmentProvider: ChatFragmentProvider) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = fragmentProvider.invoke()
}
