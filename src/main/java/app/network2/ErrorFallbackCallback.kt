/*
 * Casts the argument to LitNetError, posts it to mutableErrors, then runs the optional callback;
 * other input throws ClassCastException.
 */
package app.network2

import com.sylabex.ofo.network.LitNetError

class ErrorFallbackCallback(
    val viewModel: BaseViewModel,
    val errorCallback: Function1<LitNetError, Unit>?,
) : Function1<Any?, Unit> {
    override fun invoke(e: Any?) {
        val error = e as LitNetError
        viewModel.mutableErrors.setValue(error)
        errorCallback?.invoke(error)
    }
}
