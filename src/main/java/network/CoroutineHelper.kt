package network

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/** Launches tasks whose failures go to a handler instead of the scope. */
object CoroutineHelper {
    /** Runs task in scope (in context when given); an exception other than cancellation goes to onError. */
    @JvmStatic
    fun launchSafely(
        scope: CoroutineScope,
        task: suspend () -> Any?,
        onError: (Throwable) -> Unit,
        context: CoroutineContext?
    ): Job = scope.launch(context ?: EmptyCoroutineContext) {
        try {
            task()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            onError(e)
        }
    }
}
