package app.network

import retrofit2.HttpException
import androidx.lifecycle.MutableLiveData
import com.sylabex.ofo.network.ApiException
import com.sylabex.ofo.network.IResult
import com.sylabex.ofo.network.LitNetError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.IOException
import java.net.ConnectException

/**
 * 扩展函数，用于处理 Throwable 对象，将其转换为错误码和错误消息的键值对。
 *
 * @return 包含错误码和错误消息的 Pair 对象，其中第一个元素是错误码，第二个元素是错误消息。
 */
fun Throwable.toErrorPair(): Pair<Int, String?> {
    // Only ApiException keeps its own code; every other failure maps to -9999, so callers tell
    // those apart only by message.
    return when (this) {
        is ApiException -> errorCode to this.message
        is HttpException -> {
            val pair =
                -9999 to "Network Error[${this.code()}]"
            pair
        }

        is ConnectException -> {
            -9999 to "Connect Failed"
        }

        is IOException -> {
            -9999 to "Connect Error"
        }

        else -> {
            -9999 to "Error Happen, $this"
        }
    }
}

/**
 * errorAction is required here, while launchInScope accepts a null onError.
 */
fun <T> launchInLifecycle(
    scope: CoroutineScope,
    block: suspend () -> IResult<T>,
    lifecycle: MutableLiveData<T>?,
    onSuccess: ((T?) -> Unit)?,
    errorAction: (LitNetError) -> Unit
) {
    scope.launch {
        LiveRequestCoroutine(
            block, onSuccess, lifecycle, errorAction
        )
    }


}

/**
 * Runs the request in this scope; its data goes to onSuccess and a failure, as a LitNetError, to
 * onError, both on the main thread (see RequestCoroutine).
 */
@Suppress("UNCHECKED_CAST")
fun <T> CoroutineScope.launchInScope(
    block: suspend () -> IResult<T>,
    onSuccess: ((T) -> Unit)?,
    onError: ((LitNetError) -> Unit)?,
) {
    launch {
        RequestCoroutine(
            block as suspend () -> IResult<Any?>, onSuccess?.let { f -> { data: Any? -> f(data as T) } }, onError
        )
    }

}

/** The same, with the scope first. */
@JvmName("launchInScopeOf")
fun <T> launchInScope(
    scope: CoroutineScope,
    request: suspend () -> IResult<T>,
    success: ((T) -> Unit)?,
    error: ((LitNetError) -> Unit)?,
) = scope.launchInScope(request, success, error)

/**
 * Runs in GlobalScope, so the request is not cancelled along with any caller's scope.
 */
fun <T> launchOnMainWithError(
    block: suspend () -> IResult<T>,
    onSuccess: ((T?) -> Unit)?,
    errorAction: (LitNetError) -> Unit
) {
    GlobalScope.launch {
        SingleRequestCoroutine(
            block, onSuccess, errorAction
        )
    }

}


/**
 * block always runs on the main dispatcher, after this function has returned.
 */
fun <T> launchOnMain(block: (T) -> Unit, result: T) {
    GlobalScope.launch {
        withContext(Dispatchers.Main) {
            block(result)
        }
    }
}

/** The hop to the main dispatcher for a block that takes nothing. */
fun launchOnMain(block: () -> Unit) {
    GlobalScope.launch {
        withContext(Dispatchers.Main) {
            block()
        }
    }
}

/**
 * The same hop to the main dispatcher with the value first, for callers that pass the block last.
 */
fun <T> launchOnMain(scope: T, block: (T) -> Unit) {
    launchOnMain(block, scope)
}

/** launchInScope under the name that the home tab and the tab config call. */
fun <T> launchRequest(
    scope: CoroutineScope,
    request: suspend () -> IResult<T>,
    success: ((T) -> Unit)?,
    error: ((LitNetError) -> Unit)?,
) = scope.launchInScope(request, success, error)
