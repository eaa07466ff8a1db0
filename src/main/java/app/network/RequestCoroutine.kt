/*
 * Runs block on the IO dispatcher and passes its untyped data to onSuccess through launchOnMain. A
 * throwable is printed unless it is an ApiException, then turned by toErrorPair into a code and
 * message and passed to onError as a LitNetError through launchOnMain.
 */
package app.network

import com.sylabex.ofo.network.ApiException
import com.sylabex.ofo.network.IResult
import com.sylabex.ofo.network.LitNetError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun CoroutineScope.RequestCoroutine(
    block: suspend () -> IResult<Any?>,
    onSuccess: ((Any?) -> Unit)?,
    onError: ((error: LitNetError) -> Unit)?
) {
    runCatching {
        withContext(Dispatchers.IO) {
            val apiResp = block()
            launchOnMain({
                onSuccess?.invoke(apiResp.data)
            }, this)
        }
    }.onFailure { e ->
        if (e !is ApiException) {
            e.printStackTrace()
        }
        launchOnMain(
            {
                val (code, msg) = run {
                    e.toErrorPair()
                }
                // Both callbacks are optional, so a null onError means the failure is ignored.
                onError?.invoke(
                    LitNetError(
                        code = code,
                        message = msg,
                        throwable = e,
                    )
                )
            },
            this
        )
    }
}
