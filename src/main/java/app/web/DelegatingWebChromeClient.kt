/*
 * Wraps an optional WebChromeClient and forwards the overridden chrome callbacks to it, so the
 * real handling lives in the delegate. With no delegate, void callbacks do nothing, boolean
 * callbacks return false and the video poster is null, which leaves the WebView's default
 * behaviour. Callbacks not overridden here use the base WebChromeClient and never reach the
 * delegate. The class also serves as a MediaPlayer completion listener that frees the finished
 * player.
 */
package app.web

import android.graphics.Bitmap
import android.media.MediaPlayer
import android.media.MediaPlayer.OnCompletionListener
import android.net.Uri
import android.view.View
import android.webkit.JsPromptResult
import android.webkit.JsResult
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView

/**
 * 将回调转发给delegate的WebChromeClient
 * @property delegate 被转发的WebChromeClient
 */
class DelegatingWebChromeClient(
    val delegate: WebChromeClient?
) : WebChromeClient(), OnCompletionListener {
    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        delegate?.onProgressChanged(view, newProgress)
    }

    override fun onReceivedTitle(view: WebView?, title: String?) {
        delegate?.onReceivedTitle(view, title)
    }

    override fun onReceivedIcon(view: WebView?, icon: Bitmap?) {
        delegate?.onReceivedIcon(view, icon)
    }

    /**
     * A false result means the alert is not handled here, so the WebView shows its own dialog. If
     * the delegate returns true, it takes over the JsResult.
     */
    override fun onJsAlert(
        view: WebView?,
        url: String?,
        message: String?,
        result: JsResult?
    ) = delegate?.onJsAlert(view, url, message, result) ?: false

    override fun onJsConfirm(
        view: WebView?,
        url: String?,
        message: String?,
        result: JsResult?
    ) = delegate?.onJsConfirm(view, url, message, result) ?: false

    override fun onJsPrompt(
        view: WebView?,
        url: String?,
        message: String?,
        defaultValue: String?,
        result: JsPromptResult?
    ) = delegate?.onJsPrompt(view, url, message, defaultValue, result) ?: false

    override fun onJsBeforeUnload(
        view: WebView?,
        url: String?,
        message: String?,
        result: JsResult?
    ) = delegate?.onJsBeforeUnload(view, url, message, result) ?: false

    override fun getDefaultVideoPoster() = delegate?.defaultVideoPoster

    override fun onHideCustomView() {
        delegate?.onHideCustomView()
    }

    override fun onShowCustomView(view: View?, callback: CustomViewCallback?) {
        delegate?.onShowCustomView(view, callback)
    }

    override fun onShowCustomView(
        view: View?,
        requestedOrientation: Int,
        callback: CustomViewCallback?
    ) {
        delegate?.onShowCustomView(view, requestedOrientation, callback)
    }

    override fun onPermissionRequest(request: PermissionRequest?) {
        delegate?.onPermissionRequest(request)
    }

    override fun onPermissionRequestCanceled(request: PermissionRequest?) {
        delegate?.onPermissionRequestCanceled(request)
    }

    override fun onJsTimeout() = delegate?.onJsTimeout() ?: false

    /**
     * With no delegate this returns false, so no file chooser opens here and filePathCallback is
     * not used.
     */
    override fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: FileChooserParams?
    ) = delegate?.onShowFileChooser(webView, filePathCallback, fileChooserParams) ?: false

    /**
     * Stops the player only if it is still playing, then resets and releases it. After this the
     * MediaPlayer cannot be reused, so further playback needs a new instance.
     */
    override fun onCompletion(mp: MediaPlayer?) {
        mp?.apply {
            val mediaPlayer = this
            if (mediaPlayer.isPlaying) {
                mediaPlayer.stop()
            }
            mediaPlayer.reset()
            mediaPlayer.release()
        }
    }
}
