/*
 * Runs block on the IO dispatcher and hands its typed data to onSuccess through launchOnMain.
 * Failures other than ApiException are printed, then toErrorPair supplies the code and message for
 * the LitNetError given to onError through launchOnMain.
 */
package app.network

import com.sylabex.ofo.network.ApiException
import com.sylabex.ofo.network.IResult
import com.sylabex.ofo.network.LitNetError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun <T> CoroutineScope.SingleRequestCoroutine(
    block: suspend () -> IResult<T>,
    onSuccess: ((data: T?) -> Unit)?,
    onError: (error: LitNetError) -> Unit
) {
    runCatching {
        withContext(Dispatchers.IO) {
            val apiResp = block()
            launchOnMain({
                // A null onSuccess discards the data, while failures still go to onError, which
                // cannot be null.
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
                onError.invoke(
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
