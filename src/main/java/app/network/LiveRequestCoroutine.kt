/*
 * Runs block on the IO dispatcher, then passes its data through launchOnMain either to onSuccess
 * or, when onSuccess is null, into liveData. A throwable from the request is printed unless it is
 * an ApiException, mapped by toErrorPair to a code and message, and given to onError as a
 * LitNetError through launchOnMain.
 */
package app.network

import androidx.lifecycle.MutableLiveData
import com.sylabex.ofo.network.ApiException
import com.sylabex.ofo.network.IResult
import com.sylabex.ofo.network.LitNetError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun <T> CoroutineScope.LiveRequestCoroutine(
    block: suspend () -> IResult<T>,
    onSuccess: ((data: T?) -> Unit)?,
    liveData: MutableLiveData<T>?,
    onError: (error: LitNetError) -> Unit
) {
    runCatching {
        withContext(Dispatchers.IO) {
            val apiResp = block()
            launchOnMain({
                if (onSuccess != null) {
                    onSuccess.invoke(apiResp.data)
                } else {
                    // Reached only when onSuccess is null; if liveData is also null the data is
                    // dropped.
                    liveData?.value = apiResp.data
                }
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
