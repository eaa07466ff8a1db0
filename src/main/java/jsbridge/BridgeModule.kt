/*
 * Contract for a module that says which actions it claims, receives the web calls routed to it,
 * and is bound to the plugin that owns it.
 */
package jsbridge

import com.valdator.app.browser.LitWebView
import org.json.JSONObject
import webplugin.AbstractWebViewPlugin

interface BridgeModule {
    fun supportsAction(action: String): Boolean

    fun dispatch(webView: LitWebView?, method: String, action: String, callbackId: String, params: JSONObject?)

    fun attach(plugin: AbstractWebViewPlugin?)
}
