package webplugin

import com.valdator.app.browser.LitWebView
import jsbridge.BridgeModule

object WebViewJsBridge {

    val pendingScripts = LinkedHashSet<Class<out WebViewPlugin>>()

    /** pendingScripts under the name the bridge registry adds to. */
    val bridges: LinkedHashSet<Class<out WebViewPlugin>>
        get() = pendingScripts

    /** pendingScripts as the static field Java callers read (BasicWebActivity). */
    @JvmField
    val handlers: LinkedHashSet<Class<out WebViewPlugin>> = pendingScripts

    val executedScripts = LinkedHashSet<Class<out BridgeModule>>()

    /**
     * A null view means nothing is sent. params is inserted verbatim as the call argument, so it
     * must already be a JavaScript expression, such as the quoted output of genRespData.
     */
    @JvmStatic
    fun pushToWeb(view: LitWebView?, method: String?, params: String) {
        if (view == null) {
            return
        }
        // Falls back to the default web-side entry point when no function name is given
        val javascript = String.format(
            "window.%s(%s)",
            *arrayOf(
                if (method.isNullOrEmpty()) "nativePushToWeb" else method,
                params
            )
        )
        // If the view has no handler, the script is silently dropped.
        view.handler?.post {
            view.evaluateJavascript(javascript, null)
        }
    }
}
