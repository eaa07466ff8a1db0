package requests

import app.network.launchInScope
import com.sylabex.ofo.network.IResult
import com.sylabex.ofo.network.LitNetError
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.CoroutineContext

/**
 * launchInScope in the object form the purchase flows call: the reply's data goes to success and
 * a failure, as a LitNetError, to error, both on the main thread.
 */
object RequestLauncher {
    fun <T> launch(
        scope: CoroutineScope,
        request: suspend () -> IResult<T>,
        success: ((T) -> Unit)?,
        error: ((LitNetError) -> Unit)?,
    ) = scope.launchInScope(request, success, error)

    /** The same on a dispatcher of its own, for requests no screen waits on. */
    fun <T> launch(
        context: CoroutineContext,
        request: suspend () -> IResult<T>,
        success: ((T) -> Unit)?,
        error: ((LitNetError) -> Unit)?,
    ) = CoroutineScope(context).launchInScope(request, success, error)
}
