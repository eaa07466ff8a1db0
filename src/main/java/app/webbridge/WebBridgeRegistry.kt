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
        // A host passes when it equals an entry or contains one.
        val match = allowedHosts.firstOrNull { host.contains(it, false) || host == it }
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
