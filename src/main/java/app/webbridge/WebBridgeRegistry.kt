package app.webbridge

import android.net.Uri
import webplugin.WebViewJsBridge

object WebBridgeRegistry {
    @JvmField
    val allowedHosts = HashSet<String>()

    @JvmField
    val items: ArrayList<Any?>

    /** Error listeners that every web view tells, after its own (LitWebView.webViewErrors). */
    @JvmField
    val pendingBridges = ArrayList<app.webview.WebViewErrorListener>()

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
    fun registerBridge(bridge: Class<*>) {
        val bridges = WebViewJsBridge.bridges
        // Classes are compared by name so a bridge is only registered once
        if (bridges.isNotEmpty() && bridges.firstOrNull { bridge.name == it.name } != null) {
            return
        }
        bridges.add(bridge)
    }
}
