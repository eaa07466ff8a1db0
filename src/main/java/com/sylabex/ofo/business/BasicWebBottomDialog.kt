/*
 * Shows a web page in a bottom sheet that cannot be dragged. The sheet takes its URL, height ratio
 * and full-screen flag from arguments that Launcher sets. onCreateView inflates the binding, and
 * onViewCreated then sizes the WebView, picks a background from the URL, adds default locale and
 * theme values and starts the load. DialogWebClient serves local resources, hides the loading
 * state and reports when the page finishes. The subscriber methods forward gift preview, payment
 * and label events into the page, and they close the sheet when a toggle is switched off for a
 * matching URL.
 */
package com.sylabex.ofo.business

import android.content.Context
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
import app.base.third.BaseBottomSheetDialog
import app.config3.ConfigCache
import app.util3.LogHelper as Logger
import app.party.LabelHolder
import app.party.GiftPreviewEndHolder
import app.party.ToggleHolder
import app.resource.LocalResourceLoader
import app.ui.DialogUtils
import app.ui.binding.WebPageBinding
import app.base.ext.ScreenUtils
import common.bundle.BundleUtils
import im.model.IdHolder
import im.model.PayFailedEvent
import okio.Buffer
import org.greenrobot.eventbus.Subscribe
import org.json.JSONObject
import webplugin.WebViewJsBridge

class BasicWebBottomDialog : BaseBottomSheetDialog() {

    private val logTag = "BasicWebBottomDialog"

    /**
     * Assigned in onCreateView, so any subscriber that runs before then throws
     * UninitializedPropertyAccessException, since each one reads binding.web.
     */
    private lateinit var binding: WebPageBinding

    /**
     * Starts as the argument URL and is replaced by its rewritten form in onViewCreated, and
     * onGameTogetherSwitchEvent matches against this stored value.
     */
    private var url = ""

    /**
     * Returns false, which tells the base sheet it may not be dragged.
     */
    override fun isDraggable(): Boolean {
        return false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return WebPageBinding.inflate(inflater).also {
            binding = it
        }.root
    }

    override fun onDestroyView() {
        // The WebView is destroyed first, while the binding still refers to the inflated view.
        binding.web.destroy()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val webSettings = binding.web.settings
        webSettings.javaScriptEnabled = true

        binding.web.webViewClient = DialogWebClient()

        WebView.setWebContentsDebuggingEnabled(false)

        // Missing arguments or a missing key give an empty URL, and an empty URL skips the
        // background, rewrite and load steps entirely.
        url = arguments?.getString(Launcher.EXTRA_URL, "") ?: ""
        val urlMessage = "url: $url"
        if (!TextUtils.isEmpty(logTag) && !TextUtils.isEmpty(urlMessage)) {
            Logger.log(Log.VERBOSE, logTag, urlMessage)
        }

        val h5HeightRatio = arguments?.getString(Launcher.EXTRA_H5_HEIGHT, "") ?: ""
        val fullScreen = arguments?.getBoolean(Launcher.EXTRA_FULL_SCREEN, false)
        // Full height wins when the flag is set or no ratio was given. Otherwise the ratio scales
        // the screen height, so "0.6" on a 2000 px screen gives 1200 px. A ratio that is not a
        // number leaves the inflated height in place and is only logged.
        if (fullScreen == true || h5HeightRatio.isEmpty()) {
            binding.web.layoutParams.height = ScreenUtils.getFullScreenHeight()
        } else {
            if (h5HeightRatio.isNotEmpty()) {
                try {
                    binding.web.layoutParams.height =
                        (ScreenUtils.getScreenHeight() * h5HeightRatio.toFloat()).toInt()
                } catch (e: Exception) {
                    val errorMessage = "parse h5HeightRatio error: $e"
                    if (!TextUtils.isEmpty(logTag) && !TextUtils.isEmpty(errorMessage)) {
                        Logger.log(Log.VERBOSE, logTag, errorMessage)
                    }
                }
            }
        }


        if (!TextUtils.isEmpty(url)) {
            val uri = Uri.parse(url)
            // Query parameters are read only for hierarchical URIs, because Uri.getQueryParameter
            // throws on opaque ones such as mailto: addresses; opaque URLs are loaded unchanged.
            if (!uri.isOpaque) {
                try {
                    // The value goes to Color.parseColor, so forms like #RRGGBB or a named color
                    // work. A missing value, or one that parseColor rejects, falls back to
                    // transparent.
                    val wbg_color = uri.getQueryParameter("wbg_color")
                    if (wbg_color == null) {
                        binding.web.setBackgroundColor(Color.TRANSPARENT)
                    } else {
                        binding.web.setBackgroundColor(Color.parseColor(wbg_color))
                    }
                } catch (e: Exception) {
                    binding.web.setBackgroundColor(Color.TRANSPARENT)
                    e.printStackTrace()
                }
                val uriBuilder = uri.buildUpon()
                // locale and theme are appended only when absent or empty, so a query a=1 becomes
                // a=1&locale=<language code>&theme=0 while values the caller gave are kept.
                if (TextUtils.isEmpty(uri.getQueryParameter("locale"))) {
                    uriBuilder.appendQueryParameter("locale", DeviceInfo.languageCode)
                }
                if (TextUtils.isEmpty(uri.getQueryParameter("theme"))) {
                    uriBuilder.appendQueryParameter("theme", "0")
                }
                url = uriBuilder.build().toString()
            }

            // The URL is rewritten before reporting and loading, so the start event and the page
            // both see the added parameters.
            showLoading()
            BasicWebActivity.reportEvent("start_loading", url)
            // Launcher never sets EXTRA_TYPE, so dialogs it opens read the default 1 and go
            // through loadUrl; only 2 selects a POST.
            val type = arguments?.getInt(Launcher.EXTRA_TYPE, 1) ?: 0
            val isPostUrl = type == 2
            if (isPostUrl) {
                binding.web.run {
                    // A fresh Buffer holds nothing, so the array read from it is empty and the
                    // POST carries no body.
                    val byteArray: ByteArray = Buffer().readByteArray()

                    postUrl(
                        this@BasicWebBottomDialog.url, byteArray
                    )
                }
            } else {
                binding.web.loadUrl(url)
            }
        }
    }

    object Launcher {
        const val EXTRA_URL = "url"
        const val EXTRA_H5_HEIGHT = "h5_height"
        const val EXTRA_TYPE = "type"
        const val EXTRA_FULL_SCREEN = "full_screen"

        /**
         * Only the URL, ratio and flag are bundled, and DialogUtils.safeShow then shows the sheet
         * with the given context.
         */
        fun launch(context: Context, url: String, h5HeightRatio: String?, fullScreen: Boolean) {
            val fragment = BasicWebBottomDialog()

            fragment.arguments =
                BundleUtils.bundleOf(
                    Pair(EXTRA_URL, url),
                    Pair(EXTRA_H5_HEIGHT, h5HeightRatio),
                    Pair(EXTRA_FULL_SCREEN, fullScreen)
                )

            DialogUtils.safeShow(context, fragment)
        }
    }

    inner class DialogWebClient : WebViewClient() {
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
        }

        /**
         * Clears the loading state shown in onViewCreated and reports the finished URL under
         * finish_loading.
         */
        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            hideLoading()
            BasicWebActivity.reportEvent("finish_loading", url)
        }

        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            return super.shouldOverrideUrlLoading(view, url)
        }

        override fun shouldInterceptRequest(
            view: WebView,
            request: WebResourceRequest
        ): WebResourceResponse? {
            // Requests that LocalResourceLoader can answer are served from it, and a null result
            // falls back to the default WebViewClient handling.
            val resourceResponse =
                LocalResourceLoader.resolveLocalResource(binding.web, request)
            if (resourceResponse != null) {
                return resourceResponse
            }
            return super.shouldInterceptRequest(view, request)
        }
    }

    @Subscribe
    fun onPreviewGiftAnimEndEvent(event: GiftPreviewEndHolder) {
        //检测到预览动效结束了
        if (event.name == "source_bridge") {
            // Only events named source_bridge make the page run its finishPreViewGiftResource
            // function.
            binding.web.evaluateJavascript("javascript:finishPreViewGiftResource();", null)
        }
    }

    @Subscribe
    fun onPayFailedEvent(event: PayFailedEvent) {
        sendPayResult(false)
    }

    @Subscribe
    fun onPaySuccessEvent(event: IdHolder) {
        sendPayResult(true)
    }

    /**
     * Both payment subscribers end here, and the page receives a JSON string such as
     * {"payRes":false} through the nativePushToWeb channel.
     */
    private fun sendPayResult(success: Boolean) {
        val jsonObject = JSONObject()
        jsonObject.put("payRes", success)
        WebViewJsBridge.pushToWeb(binding.web, "nativePushToWeb", jsonObject.toString())
    }

    @Subscribe
    fun onReceiveMsgDeliverToWeb(event: LabelHolder) {
        //客户端收到后，需要将消息投递到对应的 webview 层
        WebViewJsBridge.pushToWeb(binding.web, "nativePushToWeb", event.label)
        val message = "onReceiveMsgDeliverToWeb:${event.label}"
        if (!TextUtils.isEmpty(logTag) && !TextUtils.isEmpty(message)) {
            Logger.log(Log.VERBOSE, logTag, message)
        }
    }

    @Subscribe
    fun onGameTogetherSwitchEvent(event: ToggleHolder) {
        // The configured URL is matched as a case-sensitive substring of this dialog's stored URL,
        // and the sheet is dismissed only when the toggle turns off.
        val partyGameTogetherUrl =
            ConfigCache.getString("party_game_together_url", "unexpected url") ?: "unexpected url"
        if (!event.toggled) {
            if (url.contains(partyGameTogetherUrl, false)) {
                //关闭一起开黑，直接关闭弹窗
                dismiss()
            }
        }
    }

    companion object {
        const val INITIAL_VALUE = 0

        /** Launcher.launch, for callers that reach it on the dialog class. */
        fun launch(context: Context, url: String, h5HeightRatio: String?, fullScreen: Boolean) =
            Launcher.launch(context, url, h5HeightRatio, fullScreen)
    }
}
