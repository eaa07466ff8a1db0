/*
 * Retries after a network error by posting TaskAction(3) to the main thread one second later,
 * while the shared attempt counter stays below 3.
 */
package app.party

import action.TaskAction
import com.sylabex.ofo.network.LitNetError
import app.core2.ThreadUtils

object NetErrorRetryCallback : (LitNetError) -> Unit {
    override fun invoke(error: LitNetError) {
        // The counter lives in RtmMessageListener and is bumped before the test, so from 0 the
        // first two errors schedule a retry and the third and later do not.
        if (++RtmMessageListener.attemptCount < 3) {
            ThreadUtils.runOnMainThreadDelayed(1000L, TaskAction(3))
        }
    }
}
