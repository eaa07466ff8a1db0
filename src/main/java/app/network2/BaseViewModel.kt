package app.network2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sylabex.ofo.network.IResult
import com.sylabex.ofo.network.LitNetError
import app.network.launchInLifecycle
import app.result.TypedResultHandler
import kotlinx.coroutines.CoroutineScope as CloseableScope

abstract class BaseViewModel : ViewModel() {

    // All errors
    val mutableErrors = TypedResultHandler<LitNetError>()
    /**
     * The same instance as mutableErrors, exposed under a second name.
     */
    val errors: TypedResultHandler<LitNetError> = mutableErrors

    /**
     * The result goes to success. On error, failure runs before mutableErrors is
     * updated.
     */
    fun <T> launchWithResult(
        block: suspend () -> IResult<out T?>,
        success: (T) -> Unit,
        failure: ((LitNetError) -> Unit)? = null,
    ): CloseableScope {
        val scope = viewModelScope
        @Suppress("UNCHECKED_CAST")
        launchInLifecycle(
            scope,
            block as suspend () -> IResult<Any?>,
            null,
            LiveDataCallback(
                null,
                success as (Any?) -> Unit
            ),
            NetErrorCallback(
                viewModel = this,
                errorCallback = failure,
            )
        )
        return scope
    }

    /**
     * launchWithResult with the handler names some view models pass (onSuccess, onError or
     * onFailure). The extra defaulted parameter keeps positional calls on the form above.
     */
    @JvmName("launchWithResultNamed")
    fun <T> launchWithResult(
        block: suspend () -> IResult<out T?>,
        onSuccess: (T) -> Unit,
        onError: ((LitNetError) -> Unit)? = null,
        onFailure: ((LitNetError) -> Unit)? = null,
    ): CloseableScope = launchWithResult(block, onSuccess, onError ?: onFailure)

    /**
     * The result only triggers action. On error, mutableErrors is updated before errorCallback
     * runs, the opposite order to launchWithResult.
     */
    fun launchRequest(
        action: Function0<Unit>? = null,
        block: suspend () -> Any?,
        errorCallback: ((LitNetError) -> Unit)? = null,
    ): CloseableScope {
        val scope = viewModelScope
        @Suppress("UNCHECKED_CAST")
        launchInLifecycle(
            scope,
            block as suspend () -> IResult<Any?>,
            null,
            ActionRunner(action),
            ErrorFallbackCallback(
                viewModel = this,
                errorCallback = errorCallback
            )
        )
        return scope
    }

    /** launchRequest in the order the party edit and setting models call: the request, then the action run after it succeeds. */
    fun launchWithCompletion(block: suspend () -> Any?, action: () -> Unit): CloseableScope =
        launchRequest(action, block)

    /**
     * The order that click handlers call: the request block first, then the callback that takes its
     * result, then the error callback. Lambda literals still pick the (action, block, error) form.
     */
    fun <T> launchRequest(
        block: suspend () -> Any?,
        callback: (T) -> Unit,
        errorCallback: ((LitNetError) -> Unit)? = null,
    ): CloseableScope {
        @Suppress("UNCHECKED_CAST")
        return launchWithResult(block as suspend () -> IResult<out T?>, callback, errorCallback)
    }

    /**
     * The form that view models and click handlers call: launchWithResult under the name
     * request, with failure optional.
     */
    fun <T> request(
        block: suspend () -> IResult<out T?>,
        success: (T) -> Unit,
        failure: ((LitNetError) -> Unit)? = null,
    ): CloseableScope = launchWithResult(block, success, failure)
}
