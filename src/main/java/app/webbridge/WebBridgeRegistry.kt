package app.webbridge

import android.net.Uri
import app.webview.WebViewErrorListener
import webplugin.WebViewJsBridge
import webplugin.WebViewPlugin

object WebBridgeRegistry {
    @JvmField
    val allowedHosts = HashSet<String>()

    @JvmField
    val items: ArrayList<Any?>

    /** The error listeners every web view tells besides its own (the error reporter initBridge adds). */
    @JvmField
    val pendingBridges = ArrayList<WebViewErrorListener>()

    init {
        HashSet<String>()
        items = ArrayList()
    }

    @JvmStatic
    fun isAllowedHost(url: String): Boolean {
        val host = Uri.parse(url).host ?: ""
        // A host passes when it equals a non-blank entry or is a subdomain of one.
        val match = allowedHosts.firstOrNull { it.isNotBlank() && (host == it || host.endsWith(".$it", false)) }
        return match != null
    }

    @JvmStatic
    fun registerBridge(bridge: Class<out WebViewPlugin>) {
        val bridges = WebViewJsBridge.bridges
        // Classes are compared by name so a bridge is only registered once
        if (bridges.isNotEmpty() && bridges.firstOrNull { bridge.name == it.name } != null) {
            return
        }
        bridges.add(bridge)
    }
}
