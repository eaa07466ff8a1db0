/*
 * Forwards each network error to an optional callback, ignoring the error when none is given.
 */
package home.viewmodel

import com.sylabex.ofo.network.LitNetError

class ErrorCallbackWrapper(private val callback: ((LitNetError) -> Unit)?) : (LitNetError) -> Unit {
    override fun invoke(error: LitNetError) {
        callback?.invoke(error)
    }
}
