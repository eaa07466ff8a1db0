/*
 * Plugin contract: a name, an official flag, and hooks for attaching to and detaching from a
 * LitWebView.
 */
package webplugin

import com.valdator.app.browser.LitWebView

interface WebViewPlugin {

    val name: String

    val isOfficial: Boolean

    fun onAttach(targetView: LitWebView)

    fun onDetach(targetView: LitWebView)

}
