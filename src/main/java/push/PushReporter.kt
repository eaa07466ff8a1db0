/*
 * Logs the outcome of a push registration report at VERBOSE under the PushReportUtil tag, and does
 * nothing else as a ReportCallback.
 */
package push

import android.text.TextUtils
import android.util.Log
import app.util3.LogHelper

object PushReporter : ReportCallback {
    override fun onSuccess() {
        log("PushReportUtil", "report success")
    }

    override fun onError(error: Throwable) {
        // The error appears through its toString, so the class name and message are logged but not
        // the stack trace.
        log("PushReportUtil", "report error: $error")
    }

    /**
     * An empty tag or message suppresses the line.
     */
    private fun log(tag: String, message: String) {
        val builder = StringBuilder()
        if (!TextUtils.isEmpty(message)) {
            builder.append(message)
        }
        val text = builder.toString()
        if (!TextUtils.isEmpty(tag) && !TextUtils.isEmpty(text)) {
            LogHelper.log(Log.VERBOSE, tag, text)
        }
    }
}
