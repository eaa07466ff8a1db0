package app.future

import androidx.concurrent.futures.CallbackToFutureAdapter
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.ExperimentalCoroutinesApi

/** Tags the future made for a deferred job (its toString names it in debug output). */
class CompletionTag

/**
 * Called once the job completes: hands its result, its failure or its cancellation to the future's
 * completer.
 */
class CompletionListener(
    private val completer: CallbackToFutureAdapter.Completer<Any?>,
    private val job: Deferred<Any?>
) : (Throwable?) -> Unit {
    @OptIn(ExperimentalCoroutinesApi::class)
    override fun invoke(cause: Throwable?) {
        when (cause) {
            null -> completer.set(job.getCompleted())
            is CancellationException -> completer.setCancelled()
            else -> completer.setException(cause)
        }
    }
}
