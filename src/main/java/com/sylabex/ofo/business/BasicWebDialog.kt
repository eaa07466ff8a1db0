/*
 * Full-screen dialog that hosts a LitWebView and loads the URL passed in its "url" argument.
 * onViewCreated adds default query parameters, sets the background colour and then loads the page
 * with GET or POST. While the view exists, the dialog is registered on the EventBus. Pay, share
 * and message events are pushed to the page through WebViewJsBridge under "nativePushToWeb". A
 * game-toggle event can dismiss the dialog, and a gift-preview event calls a page script. The type
 * field doubles as the PriorityDialog priority.
 */
package com.sylabex.ofo.business

import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import app.base.DeviceInfo
import app.ui.binding.DualWebViewBinding
import app.click.ShareWebEvent
import com.valdator.app.browser.LitWebView
import com.sylabex.app.R
import app.config3.ConfigCache
import app.dialog.PriorityDialog
import im.model.IdHolder
import im.model.PayFailedEvent
import org.json.JSONObject
import app.party.LabelHolder
import app.party.GiftPreviewEndHolder
import app.party.ToggleHolder
import app.resource.LocalResourceLoader
import app.util3.LogHelper as Logger
import webplugin.WebViewJsBridge

class BasicWebDialog : PriorityDialog() {
    /**
     * Returned as the dialog's priority, so callers must set it before the dialog is queued for it
     * to take effect.
     */
    var type = 0
    lateinit var binding: DualWebViewBinding
    /**
     * Starts as the raw argument; after onViewCreated it holds the URL with any added locale and
     * theme parameters. onGameTogetherSwitchEvent matches against this value.
     */
    var url = ""
    var onDismissCallback: () -> Unit = { }

    override val priority: Int get() {
        return type
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setStyle(STYLE_NORMAL, R.style.Dialog_FullScreen)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The inflated root is a LitWebView, and it fills both binding slots, so secondWebView is
        // the root view itself.
        val view = inflater.inflate(R.layout.dialog_web_basic, null, false) as LitWebView
        binding = DualWebViewBinding(view, view)
        return view
    }

    override fun onDestroyView() {
        // The WebView is destroyed and the EventBus subscription dropped here, which pairs with
        // the register call in onViewCreated.
        binding.secondWebView.destroy()
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissCallback()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered here rather than in onCreate so that events, which all touch binding, only
        // arrive once binding exists.
        org.greenrobot.eventbus.EventBus.getDefault().register(this)
        binding.secondWebView.settings.javaScriptEnabled = true
        binding.secondWebView.webViewClient = PageWebViewClient()
        WebView.setWebContentsDebuggingEnabled(false)
        // A missing argument and a null bundle both end up as "", which skips loading entirely.
        url = arguments?.getString("url", "") ?: ""
        Logger.log(Log.VERBOSE, "BasicWebDialog", "url: $url")
        if (!TextUtils.isEmpty(url)) {
            val parse = Uri.parse(url)
            // Uri.getQueryParameter throws on opaque URIs such as "mailto:x", so query handling is
            // done only for hierarchical ones.
            if (!parse.isOpaque) {
                try {
                    // An unparseable wbg_color makes Color.parseColor throw, so the catch falls
                    // back to a transparent background, as does an absent one.
                    val queryParameter = parse.getQueryParameter("wbg_color")
                    if (queryParameter == null) {
                        binding.secondWebView.setBackgroundColor(Color.TRANSPARENT)
                    } else {
                        binding.secondWebView.setBackgroundColor(Color.parseColor(queryParameter))
                    }
                } catch (e: Exception) {
                    binding.secondWebView.setBackgroundColor(Color.TRANSPARENT)
                    e.printStackTrace()
                }
                val buildUpon = parse.buildUpon()
                if (TextUtils.isEmpty(parse.getQueryParameter("locale"))) {
                    buildUpon.appendQueryParameter("locale", DeviceInfo.languageCode)
                }
                if (TextUtils.isEmpty(parse.getQueryParameter("theme"))) {
                    buildUpon.appendQueryParameter("theme", "0")
                }
                url = buildUpon.build().toString()
            }
            // The loading indicator set here is hidden in PageWebViewClient.onPageFinished.
            showLoading()
            BasicWebActivity.reportEvent("start_loading", url)
            // A "type" argument of 2 selects POST. An absent argument defaults to 1, so GET is
            // used.
            if (arguments?.getInt("type", 1) == 2) {
                // POST request with an empty body
                val body = okio.Buffer()
                binding.secondWebView.postUrl(url, body.readByteArray(body.size))
            } else {
                binding.secondWebView.loadUrl(url)
            }
        }
    }

    /**
     * Sends {"payRes":true} or {"payRes":false} to the page, and is driven by the two pay events
     * below.
     */
    fun sendPayResult(payRes: Boolean) {
        val json = JSONObject()
        json.put("payRes", payRes)
        WebViewJsBridge.pushToWeb(binding.secondWebView, "nativePushToWeb", json.toString())
    }

    @org.greenrobot.eventbus.Subscribe
    fun shareWebSuccess(event: ShareWebEvent?) {
        try {
            val json = JSONObject()
            json.put("shareRes", true)
            WebViewJsBridge.pushToWeb(binding.secondWebView, "nativePushToWeb", json.toString())
        } catch (e: Exception) {
        }
    }

    @org.greenrobot.eventbus.Subscribe
    fun onPayFailedEvent(payFailedEvent: PayFailedEvent) {
        sendPayResult(false)
    }

    @org.greenrobot.eventbus.Subscribe
    fun onPaySuccessEvent(idHolder: IdHolder) {
        sendPayResult(true)
    }

    @org.greenrobot.eventbus.Subscribe
    fun onReceiveMsgDeliverToWeb(labelHolder: LabelHolder) {
        // The label string is forwarded unchanged, so it must already be in the format the page
        // expects.
        WebViewJsBridge.pushToWeb(binding.secondWebView, "nativePushToWeb", labelHolder.label)
        Logger.log(Log.VERBOSE, "BasicWebDialog", "onReceiveMsgDeliverToWeb:" + labelHolder.label)
    }

    @org.greenrobot.eventbus.Subscribe
    fun onGameTogetherSwitchEvent(switchEvent: ToggleHolder) {
        // Dismisses only when the toggle turns off and the current URL contains the configured
        // game URL. If the config has no value, the fallback "unexpected url" is used as the match
        // text instead.
        if (!switchEvent.toggled && url.contains(
                ConfigCache.getString(
                    "party_game_together_url",
                    "unexpected url"
                ) ?: "unexpected url", false
            )
        ) {
            dismiss()
        }
    }

    @org.greenrobot.eventbus.Subscribe
    fun onPreviewGiftAnimEndEvent(event: GiftPreviewEndHolder) {
        // Only events named "source_bridge" finish the page's gift preview, and other names are
        // ignored.
        if (event.name == "source_bridge") {
            binding.secondWebView.evaluateJavascript("javascript:finishPreViewGiftResource();", null)
        }
    }

    private inner class PageWebViewClient : WebViewClient() {
        override fun shouldOverrideUrlLoading(webView: WebView, str: String): Boolean {
            return super.shouldOverrideUrlLoading(webView, str)
        }

        override fun shouldInterceptRequest(
            webView: WebView,
            webResourceRequest: WebResourceRequest
        ): WebResourceResponse? {
            // A locally resolved resource takes precedence. Only when the loader returns null does
            // the request go to the network through the default handling.
            return LocalResourceLoader.resolveLocalResource(binding.secondWebView, webResourceRequest)
                ?: super.shouldInterceptRequest(webView, webResourceRequest)
        }

        override fun onPageStarted(webView: WebView?, str: String?, bitmap: Bitmap?) {
            super.onPageStarted(webView, str, bitmap)
        }

        override fun onPageFinished(webView: WebView, str: String) {
            super.onPageFinished(webView, str)
            // Fires once per finished page, and it also fires for pages reached by in-page
            // navigation.
            hideLoading()
            BasicWebActivity.reportEvent("finish_loading", str)
        }
    }
}
