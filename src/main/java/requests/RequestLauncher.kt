package requests

import app.network.launchRequest
import com.sylabex.ofo.network.IResult
import com.sylabex.ofo.network.LitNetError
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.CoroutineContext

/**
 * launchRequest (app.network) in the form the purchase-history report calls it: the request runs
 * on the given context or scope, its data goes to success and a failure to error.
 */
object RequestLauncher {
    @JvmStatic
    fun <T> launch(
        scope: CoroutineScope,
        request: suspend () -> IResult<T>,
        success: ((T) -> Unit)?,
        error: ((LitNetError) -> Unit)?,
    ) = launchRequest(scope, request, success, error)

    @JvmStatic
    fun <T> launch(
        context: CoroutineContext,
        request: suspend () -> IResult<T>,
        success: ((T) -> Unit)?,
        error: ((LitNetError) -> Unit)?,
    ) = launchRequest(CoroutineScope(context), request, success, error)
}
