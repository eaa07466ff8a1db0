/*
 * Runs the base error handling, then also logs each error's level, reason and url under the
 * LitWebError tag.
 */
package app.web2

import app.util3.LogHelper as Logger
import app.webview.WebViewErrorReporter

class WebErrorReporter : WebViewErrorReporter() {
    override fun logError(level: String, reason: String, url: String) {
        super.logError(level, reason, url)
        val formatted = String.format("level: %s , reason: %s , url: %s", level, reason, url)
        Logger.error("LitWebError", formatted)
    }
}
