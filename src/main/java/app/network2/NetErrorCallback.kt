/*
 * Does the same cast as ErrorFallbackCallback, but runs the optional callback before posting the
 * error to mutableErrors.
 */
package app.network2

import com.sylabex.ofo.network.LitNetError

class NetErrorCallback(
    val viewModel: BaseViewModel,
    val errorCallback: Function1<LitNetError, Unit>?,
) : Function1<Any?, Unit> {
    override fun invoke(e: Any?) {
        val error = e as LitNetError
        errorCallback?.invoke(error)
        viewModel.mutableErrors.setValue(error)
    }
}
