/*
 * Passes console errors to the parent reporter, then flags the LitWebView as having reported an
 * error.
 */
package app.webbridge

import app.webview.WebViewErrorReporter
import com.valdator.app.browser.LitWebView

class LitWebConsoleLogger(
    val orig: LitWebView,
) : WebViewErrorReporter() {
    override fun logError(level: String, reason: String, url: String) {
        super.logError(level, reason, url)
        orig.errorReported = true
    }
}
