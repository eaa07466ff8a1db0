package com.sylabex.ofo.business.chat

import androidx.lifecycle.ViewModelStoreOwner
import iy.m_2

class ViewModelStoreProvider(
    private val owner: m_2<ViewModelStoreOwner>
) : () -> Any {
    override fun invoke(): Any {
        val obj = owner.value
        // The return type is Any, so callers must cast the store back.
        return obj.viewModelStore
    }
}
