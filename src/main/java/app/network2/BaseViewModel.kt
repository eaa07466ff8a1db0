package app.network2

import androidx.lifecycle.s0_2
import androidx.lifecycle.t0_2
import com.sylabex.ofo.network.LitNetError
import requests.launchInLifecycle
import app.result.TypedResultHandler
import scopes.CloseableScope

abstract class BaseViewModel : s0_2() {

    // All errors
    val mutableErrors = TypedResultHandler<LitNetError>()
    /**
     * The same instance as mutableErrors, exposed under a second name.
     */
    val errors: TypedResultHandler<LitNetError> = mutableErrors

    /**
     * The result goes to resultBlock. On error, errorCallback runs before mutableErrors is
     * updated.
     */
    fun launchWithResult(
        block: suspend () -> Any?,
        resultBlock: (Any?) -> Unit,
        errorCallback: ((LitNetError) -> Unit)?,
    ): CloseableScope {
        val scope = t0_2.a(this)
        launchInLifecycle(
            scope,
            block,
            null,
            LiveDataCallback(
                null,
                resultBlock
            ),
            NetErrorCallback(
                viewModel = this,
                errorCallback = errorCallback,
            )
        )
        return scope
    }

    /**
     * The result only triggers action. On error, mutableErrors is updated before errorCallback
     * runs, the opposite order to launchWithResult.
     */
    fun launchRequest(
        action: Function0<Unit>? = null,
        block: suspend () -> Any?,
        errorCallback: ((LitNetError) -> Unit)? = null,
    ): CloseableScope {
        val scope = t0_2.a(this)
        launchInLifecycle(
            scope,
            block,
            null,
            ActionRunner(action),
            ErrorFallbackCallback(
                viewModel = this,
                errorCallback = errorCallback
            )
        )
        return scope
    }
}
