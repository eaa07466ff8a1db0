/*
 * Wraps an optional WebViewClient. Page lifecycle, key, URL-loading and request-interception
 * callbacks are forwarded to it. Load errors skip the delegate and go to the error listeners held
 * by a LitWebView. SSL errors always cancel the load and are then reported to every bridge in
 * WebBridgeRegistry.pendingBridges. Resource loads, HTTP auth and client certificate requests use
 * the base WebViewClient.
 */
package app.web

import android.graphics.Bitmap
import android.net.http.SslError
import android.os.Build
import android.view.KeyEvent
import android.webkit.ClientCertRequest
import android.webkit.HttpAuthHandler
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

import com.valdator.app.browser.LitWebView

import app.webbridge.WebBridgeRegistry

/**
 * 将回调转发给delegate的WebViewClient，错误回调分发给注册的监听
 *
 * @property delegate 被转发的WebViewClient
 */
class DelegatingWebViewClient(
    val delegate: WebViewClient?
) : WebViewClient() {

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        delegate?.onPageStarted(view, url, favicon)
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        delegate?.onPageFinished(view, url)
    }

    override fun onLoadResource(view: WebView?, url: String?) {
        super.onLoadResource(view, url)
    }

    override fun shouldOverrideKeyEvent(
        view: WebView?,
        event: KeyEvent?
    ) = delegate?.shouldOverrideKeyEvent(view, event) ?: false

    override fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest?
    ): Boolean {
        // On API 24 and above the delegate decides, with a default of false so the WebView loads
        // the URL itself. Below that level the base implementation answers.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            delegate?.shouldOverrideUrlLoading(view, request) ?: false
        } else {
            super.shouldOverrideUrlLoading(view, request)
        }
    }

    /**
     * A null result, including when there is no delegate, lets the WebView fetch the resource
     * itself as usual.
     */
    override fun shouldInterceptRequest(
        view: WebView?,
        url: String?
    ) = delegate?.shouldInterceptRequest(view, url)

    override fun shouldInterceptRequest(
        view: WebView?,
        request: WebResourceRequest?
    ) = delegate?.shouldInterceptRequest(view, request)

    /**
     * Only a LitWebView carries error listeners. For any other view, or when none are registered,
     * the error goes nowhere and the delegate is not told.
     */
    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?
    ) {
        (view as? LitWebView)?.webViewErrors?.forEach {
            it.onReceivedError(request, error)
        }
    }

    override fun onReceivedHttpError(
        view: WebView?,
        request: WebResourceRequest?,
        errorResponse: WebResourceResponse?
    ) {
        (view as? LitWebView)?.webViewErrors?.forEach {
            it.onReceivedHttpResponseError(request, errorResponse)
        }
    }

    /**
     * This errorCode-based callback reaches listeners through their onReceivedHttpError method,
     * which is separate from the onReceivedError used for request-based errors above.
     */
    override fun onReceivedError(
        view: WebView?,
        errorCode: Int,
        description: String?,
        failingUrl: String?
    ) {
        (view as? LitWebView)?.webViewErrors?.forEach {
            it.onReceivedHttpError(errorCode, description, failingUrl)
        }
    }

    override fun onReceivedHttpAuthRequest(
        view: WebView?,
        handler: HttpAuthHandler?,
        host: String?,
        realm: String?
    ) {
        super.onReceivedHttpAuthRequest(view, handler, host, realm)
    }

    override fun onReceivedSslError(
        view: WebView?,
        handler: SslErrorHandler?,
        error: SslError?
    ) {
        // Cancelling first means the page never proceeds past the certificate error, whatever the
        // bridges then do with the SslError.
        handler?.cancel()
        WebBridgeRegistry.pendingBridges.forEach {
            it.onReceivedSslError(error)
        }
    }

    override fun onReceivedClientCertRequest(
        view: WebView?,
        request: ClientCertRequest?
    ) {
        super.onReceivedClientCertRequest(view, request)
    }

    override fun onPageCommitVisible(view: WebView?, url: String?) {
        delegate?.onPageCommitVisible(view, url)
    }
}
