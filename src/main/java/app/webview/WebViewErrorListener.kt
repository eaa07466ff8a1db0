/*
 * Declares callbacks for WebView failures: SSL certificate errors, failed resource requests and
 * HTTP error responses. HTTP errors are offered both as status code, reason and URL and as the raw
 * request and response.
 */
package app.webview

import android.net.http.SslError
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse

interface WebViewErrorListener {

    /**
     * 处理SSL证书错误
     */
    fun onReceivedSslError(error: SslError?)

    /**
     *  请求资源异常。
     */
    fun onReceivedError(request: WebResourceRequest?, error: WebResourceError?)

    /**
     * 接收到 http请求错误的的响应时回调。
     */
    fun onReceivedHttpError(statusCode: Int, reasonPhrase: String?, url: String?)

    fun onReceivedHttpResponseError(
        request: WebResourceRequest?,
        errorResponse: WebResourceResponse?
    )
}
