/*
 * Adapts a Kotlin function to a LiveData observer, passing every changed value straight to it.
 */
package com.sylabex.ofo.business.chat

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class ChatLiveDataObserver(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): (Any?) -> Unit = function

    override fun onChanged(value: Any?) {
        function(value)
    }

    /**
     * Equality and hashing follow the wrapped function, so two adapters around the same function
     * compare equal.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && function == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
