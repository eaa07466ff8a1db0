/*
 * Presents the fragment from a ChatFragmentSupplier as a ViewModelStoreOwner.
 */
package com.sylabex.ofo.business.chat

import androidx.lifecycle.ViewModelStoreOwner

class ChatOwnerSupplier(private val fragmentSupplier: ChatFragmentSupplier) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = fragmentSupplier.invoke()
}
