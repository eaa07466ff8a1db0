/*
 * Receives URL-encoded JSON from page script, decodes it, and hands the call to every registered
 * module that claims its action. Modules are created once, when the bridge is constructed, from
 * the classes in WebViewJsBridge.executedScripts. They are bound to the bridge on attach and
 * cleared on detach. The shared list is locked both while invoke iterates it and while it is
 * cleared. Each matching module gets its own CallbackTask, posted to the web view's message queue.
 */
package jsbridge

import android.util.Log
import android.webkit.JavascriptInterface
import com.valdator.app.browser.LitWebView
import org.json.JSONObject
import java.net.URLDecoder
import webplugin.AbstractWebViewPlugin
import webplugin.WebViewJsBridge

class ProtocolBridge : AbstractWebViewPlugin() {
    val modules = ArrayList<BridgeModule>()

    override val name: String
        get() = "LitProtocolBridge"

    override val isOfficial: Boolean
        get() = true

    init {
        WebViewJsBridge.executedScripts.forEachIndexed { _, classItem ->
            try {
                // A class that cannot be instantiated is logged and skipped, so the remaining
                // modules still register.
                modules.add(classItem.newInstance());
            } catch (e: Exception) {
                Log.e("LitProtocolBridge", "getRegisterBridgeModules()", e);
            }
        }
    }

    override fun onAttach(targetView: LitWebView) {
        modules.forEach { module ->
            module.attach(this)
        }

        super.onAttach(targetView)
    }

    override fun onDetach(targetView: LitWebView) {
        super.onDetach(targetView)
        // The list is filled only in init, so after a detach every later invoke finds no modules
        // and does nothing.
        synchronized(modules) { modules.clear() }
    }

    @JavascriptInterface
    operator fun invoke(json: String) {
        // Any decode or JSON parse failure is caught and logged, so a malformed message is dropped
        // and no module is called.
        try {
            val jsonceString = URLDecoder.decode(json, Charsets.UTF_8.name())

            val tag = "LitWebView"
            Log.d(tag, "LitProtocolBridge invoke callbackToWeb(json)..." + jsonceString)

            val jsonObj: JSONObject = JSONObject(jsonceString);
            val method: String = jsonObj.optString("method", "");
            val action: String = jsonObj.optString("action", "");
            // Missing fields default to empty strings, except callbackId, which defaults to -1.
            val callbackId: String = jsonObj.optString("callbackId", "-1");
            val params: JSONObject? = jsonObj.optJSONObject("params");
            val webView: LitWebView? = this.webView;

            synchronized(modules) {
                val iterator = modules.iterator()

                iterator.forEach { module ->
                    if (module.supportsAction(action) && webView != null) {
                        webView.post(CallbackTask(module, this, method, action, callbackId, params, 0))
                    }
                }
            }
        } catch (e: Exception) {
            Log.e("LitProtocolBridge", "callbackToWeb(json)", e)
        }
    }
}
