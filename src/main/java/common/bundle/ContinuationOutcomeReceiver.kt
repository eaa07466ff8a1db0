/*
 * Bridges the platform OutcomeReceiver callback API to a suspending coroutine. The receiver itself
 * is the AtomicBoolean that records whether an outcome has arrived.
 */
package common.bundle

import android.os.OutcomeReceiver
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.Continuation

/**
 * Resumes [continuation] with the first result or error delivered to this receiver;
 * later outcomes are ignored.
 */
class ContinuationOutcomeReceiver<R, E : Throwable>(
    continuation: kotlinx.coroutines.CancellableContinuation<R>,
) : AtomicBoolean(false), OutcomeReceiver<R, E> {
    private val continuation: Continuation<R> = continuation

    override fun onResult(result: R) {
        // compareAndSet lets only the first of any racing onResult or onError calls resume the
        // continuation, because a continuation must not be resumed twice.
        if (compareAndSet(false, true)) {
            continuation.resumeWith(Result.success(result))
        }
    }

    override fun onError(error: E) {
        if (compareAndSet(false, true)) {
            continuation.resumeWith(Result.failure(error))
        }
    }

    override fun toString(): String {
        return "ContinuationOutcomeReceiver(outcomeReceived = ${get()})"
    }
}
