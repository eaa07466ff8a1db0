/*
 * When the result arrives, logs the script given to evaluateJavascript and the milliseconds
 * elapsed since startAt. The returned value itself is ignored.
 */
package app.webbridge

import android.util.Log
import android.webkit.ValueCallback

class JavascriptResultCallback(
    val javascript: String,
    val startAt: Long,
) : ValueCallback<String?> {
    override fun onReceiveValue(value: String?) {
        Log.d(
            "LitWebView",
            "evaluateJavascript ==> " + javascript,
        )
        val endAt = System.currentTimeMillis()
        Log.d(
            "LitWebView",
            "evaluateJavascript ==> startAt: $startAt , endAt: $endAt , ${endAt - startAt}ms",
        )
    }
}
