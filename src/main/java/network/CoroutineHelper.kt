package network

import app.network.launchInScope
import com.sylabex.ofo.network.IResult
import com.sylabex.ofo.network.LitNetError
import kotlinx.coroutines.CoroutineScope

/** Requests launched in a given scope, the error handler before the success handler. */
object CoroutineHelper {
    /**
     * Runs the request in scope; a failure, as a LitNetError, goes to onError and the data to
     * onSuccess, both on the main thread (launchInScope).
     */
    fun <T> launchSafely(
        scope: CoroutineScope,
        block: suspend () -> IResult<T>,
        onError: ((LitNetError) -> Unit)?,
        onSuccess: ((T) -> Unit)?,
    ) = launchInScope(scope, block, onSuccess, onError)
}
