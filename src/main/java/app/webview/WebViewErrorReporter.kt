/*
 * Turns each WebView error callback into one debug log line through logError. Each line is tagged
 * with a level string, and two error details are joined with an underscore. The four callbacks are
 * final, so subclasses change reporting only by overriding logError.
 */
package app.webview

import android.net.http.SslError
import android.util.Log
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse

open class WebViewErrorReporter : WebViewErrorListener {

    final override fun onReceivedSslError(error: SslError?) {
        // Null parts print as "null". For example, a null error gives the reason null_null and an
        // empty URL.
        logError(
            "received_error_ssl",
            "${error?.primaryError}_${error?.certificate}",
            error?.url ?: ""
        )
    }

    /**
     * A missing request or URL falls back to "unknown url", whereas the SSL and HTTP callbacks use
     * an empty string.
     */
    final override fun onReceivedError(request: WebResourceRequest?, error: WebResourceError?) {
        logError(
            "received_error",
            "${error?.errorCode}_${error?.description}",
            request?.url?.toString() ?: "unknown url"
        )
    }

    final override fun onReceivedHttpError(statusCode: Int, reasonPhrase: String?, url: String?) {
        logError(
            "received_error_http",
            "${statusCode}_${reasonPhrase}",
            url ?: ""
        )
    }

    final override fun onReceivedHttpResponseError(
        request: WebResourceRequest?,
        errorResponse: WebResourceResponse?
    ) {
        // Shares the received_error level with onReceivedError, so only the reason text tells the
        // two apart.
        logError(
            "received_error",
            "${errorResponse?.statusCode}_${errorResponse?.reasonPhrase}",
            request?.url?.toString() ?: "unknown url"
        )
    }

    open fun logError(level: String, reason: String, url: String) {
        Log.d("WebViewError", "level: $level , reason: $reason , url: $url")
    }
}
