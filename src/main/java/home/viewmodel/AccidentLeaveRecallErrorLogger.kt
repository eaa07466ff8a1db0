/*
 * Logs a failed cold-start request for accident_leave_recall under the coldStart tag, including
 * the error's throwable.
 */
package home.viewmodel

import app.util3.logMessage
import com.sylabex.ofo.network.LitNetError

object AccidentLeaveRecallErrorLogger : (LitNetError) -> Unit {

    override fun invoke(p1: LitNetError) {
        logMessage(
            "coldStart",
            "fail to get accident_leave_recall, ${p1.throwable}"
        )
    }
}
