/*
 * Base plugin that keeps the attached LitWebView and notifies its listeners, in insertion order,
 * on attach and detach.
 */
package webplugin

import com.valdator.app.browser.LitWebView

abstract class AbstractWebViewPlugin : WebViewPlugin {

    var webView: LitWebView? = null

    val listeners = LinkedHashSet<PluginListener>()

    override fun onAttach(targetView: LitWebView) {
        webView = targetView
        for (listener in listeners) {
            listener.onPluginAttached(this)
        }
    }

    /**
     * Listeners run before webView is nulled and the set cleared, so they still see the view.
     */
    override fun onDetach(targetView: LitWebView) {
        for (listener in listeners) {
            listener.onPluginDetached(this)
        }
        webView = null
        listeners.clear()
    }

}
