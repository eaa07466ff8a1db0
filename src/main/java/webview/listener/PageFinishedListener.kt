/*
 * Callback, usable as a lambda, receiving the WebView that finished loading.
 */
package webview.listener

import android.webkit.WebView

fun interface PageFinishedListener {
    fun onPageFinished(view: WebView)
}
