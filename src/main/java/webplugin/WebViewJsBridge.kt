package webplugin

import com.valdator.app.browser.LitWebView

object WebViewJsBridge {

    val pendingScripts = LinkedHashSet<Class<out WebViewPlugin>>()

    val executedScripts = LinkedHashSet<Class<out jsbridge.BridgeModule>>()

    /** The plugin classes each web view installs (pendingScripts), for WebBridgeRegistry to add to. */
    @Suppress("UNCHECKED_CAST")
    val bridges: MutableSet<Class<*>>
        get() = pendingScripts as MutableSet<Class<*>>

    /**
     * A null view means nothing is sent. params is inserted verbatim as the call argument, so it
     * must already be a JavaScript expression, such as the quoted output of genRespData.
     */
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
