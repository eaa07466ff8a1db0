/*
 * Extends the platform WebView with fixed settings, its own page and Chrome clients, and
 * JavaScript plugins. For URL loads, plugins are exposed only while the target host is allowed.
 * Each load entry point resets dataLoaded. The URL-based load methods then ask WebBridgeRegistry
 * whether the target host is allowed and call updatePlugins to install or detach plugins before
 * handing the load to the superclass. loadData installs plugins without any host check. The first
 * non-empty URL is remembered in the extras bundle. Error listeners are gathered from the view's
 * own list and the registry's pending bridges. destroy tears down plugins, clients and view state
 * before the platform destroy runs.
 */
package com.valdator.app.browser

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.os.Bundle
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import app.resource.LocalResourceLoader
import app.web.DelegatingWebChromeClient
import app.web.DelegatingWebViewClient
import app.webbridge.LitWebConsoleLogger
import app.webbridge.WebBridgeRegistry
import app.webbridge.WebPage
import app.webview.WebViewErrorListener
import common.bundle.BundleUtils
import com.applovin.impl.WebMethodCallTask
import webplugin.WebViewJsBridge
import webplugin.WebViewPlugin
import java.util.UUID
import kotlin.text.Charsets

open class LitWebView : WebView {
    /**
     * Reset to false at the start of each of the four load methods.
     */
    var dataLoaded: Boolean = false
    /**
     * True while the official plugins are attached; updatePlugins and loadData check it so that
     * installPlugins runs only once per attach cycle.
     */
    var pluginsInstalled: Boolean = false
    /** Set once the console logger has reported an error of this view; the page's load status. */
    @JvmField
    var loadFailed: Boolean = false
    /** loadFailed under the name the console logger sets. */
    var errorReported: Boolean
        get() = loadFailed
        set(value) {
            loadFailed = value
        }
    /**
     * The view's own error listeners; it starts with the console logger added by the constructor,
     * and destroy empties it.
     */
    private val errors: MutableList<WebViewErrorListener> = ArrayList()
    private val plugins = ArrayList<WebViewPlugin>()
    /**
     * Builds a new list on each read, own listeners first and then
     * WebBridgeRegistry.pendingBridges, so a caller changing the result touches neither source.
     */
    val webViewErrors: List<WebViewErrorListener>
        get() {
            val allErrors = ArrayList<WebViewErrorListener>(errors)
            allErrors.addAll(WebBridgeRegistry.pendingBridges)
            return allErrors
        }
    /**
     * Random for each instance and fixed for the view's life; exposed through webViewUUID.
     */
    private val uuid = UUID.randomUUID().toString()
    val extras: Bundle = BundleUtils.createBundle()

    val targetView: LitWebView
        get() = this

    val webViewUUID: String
        get() = uuid

    /**
     * Looks up the framework's webViewStyle attribute by name, so inflation from XML uses the
     * platform's default WebView style.
     */
    constructor(context: Context?, attrs: AttributeSet?) : this(
        context,
        attrs,
        Resources.getSystem().getIdentifier("webViewStyle", "attr", "android")
    )

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context!!, attrs, defStyleAttr
    ) {
        // JavaScript and DOM storage are on, file URLs may not reach other file or web origins,
        // and mixed HTTP content on HTTPS pages is never loaded.
        settings.javaScriptEnabled = true
        settings.javaScriptCanOpenWindowsAutomatically = true
        settings.allowFileAccess = true
        settings.allowUniversalAccessFromFileURLs = false
        settings.allowFileAccessFromFileURLs = false
        settings.setAppCacheEnabled(true)
        settings.useWideViewPort = true
        settings.setSupportZoom(true)
        settings.builtInZoomControls = true
        settings.displayZoomControls = false
        settings.textZoom = 100
        settings.loadWithOverviewMode = true
        settings.cacheMode = -1
        settings.domStorageEnabled = true
        settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL
        settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
        overScrollMode = View.OVER_SCROLL_NEVER
        settings.savePassword = false
        val str = Charsets.UTF_8.toString()
        settings.defaultTextEncodingName = str
        // Appends the app's package name to the default user agent.
        runCatching {
            settings.userAgentString =
                (settings.userAgentString ?: "") + ' ' + (getContext()?.packageName ?: "")
        }
        // This setting is static, so it turns remote debugging off for every WebView in the
        // process, not just this one.
        WebView.setWebContentsDebuggingEnabled(false)
        // Both assignments go through the overrides below, so the clients actually installed are
        // delegating wrappers around WebClient and ChromeClient.
        webViewClient = WebClient()
        webChromeClient = ChromeClient()
        val litWebConsoleLogger = LitWebConsoleLogger(this)
        errors.add(litWebConsoleLogger)
    }

    // Remembers the first non-empty URL that was loaded.
    private fun setInitUrl(str: String?) {
        if (str.isNullOrEmpty()) {
            return
        }
        val extrasBundle = extras
        val initUrlKey = "init_target_url"
        // Example: loading "a" and then "b" keeps "a"; a stored empty string counts as unset and
        // is replaced by the next non-empty URL.
        if (extrasBundle.containsKey(initUrlKey)) {
            val string = extrasBundle.getString(initUrlKey)
            if (!string.isNullOrEmpty()) {
                return
            }
        }
        extrasBundle.putString(initUrlKey, str)
    }

    /**
     * Posts the call to the UI thread through the view's handler; when the view is not attached,
     * getHandler returns null and the call is dropped without error.
     */
    fun postMethodCall(bundle: Bundle?, method: String) {
        val handler = getHandler()
        if (handler != null) {
            handler.post(WebMethodCallTask(this, method, bundle, 14))
        }
    }

    /**
     * Only official plugins were attached and registered as JavaScript interfaces, so only they
     * get onDetach and are removed. The clear then drops every plugin, official or not, so the
     * next installPlugins starts from an empty list.
     */
    fun detachPlugins() {
        val arraylist1 = ArrayList<WebViewPlugin>()
        for (plugin in plugins) {
            if (plugin.isOfficial) {
                arraylist1.add(plugin)
            }
        }
        for (webViewPlugin in arraylist1) {
            Log.d(LitWebView::class.java.simpleName, "detach " + webViewPlugin.name)
            webViewPlugin.onDetach(this)
            removeJavascriptInterface(webViewPlugin.name)
        }
        plugins.clear()
    }

    /**
     * Creates a fresh instance of each class in WebViewJsBridge.pendingScripts, skips any class
     * whose constructor throws, and appends the rest to plugins. Each official plugin then gets
     * onAttach and is exposed to page JavaScript under its own name.
     */
    fun installPlugins() {
        for (clazz in WebViewJsBridge.pendingScripts) {
            try {
                val iNewInstance = clazz.newInstance()
                plugins.add(iNewInstance)
            } catch (e: Exception) {
                Log.e(LitWebView::class.java.simpleName, "newInstance exception..." + e.message)
            }
        }
        val arrayList1 = ArrayList<WebViewPlugin>()
        for (plugin in plugins) {
            if (plugin.isOfficial) {
                arrayList1.add(plugin)
            }
        }
        for (webViewPlugin2 in arrayList1) {
            Log.d(LitWebView::class.java.simpleName, "install " + webViewPlugin2.name)
            webViewPlugin2.onAttach(this)
            addJavascriptInterface(webViewPlugin2, webViewPlugin2.name)
        }
    }

    /**
     * Detaches plugins and drops error listeners first, so no JavaScript interface or listener
     * outlives the view; any exception in the teardown is logged, and super.destroy still runs.
     */
    final override fun destroy() {
        try {
            detachPlugins()
            errors.clear()
            val parent: ViewParent? = getParent()
            // If the parent is not a ViewGroup, the cast throws and the catch below logs it,
            // skipping the remaining teardown steps.
            if (parent != null) {
                (parent as ViewGroup).removeView(this)
            }
            stopLoading()
            settings.javaScriptEnabled = false
            settings.builtInZoomControls = true
            settings.javaScriptEnabled = false
            clearCache(false)
            clearHistory()
            clearView()
            removeAllViews()
            // This goes through setWebChromeClient, so the platform receives a delegating wrapper
            // around null rather than null itself.
            webChromeClient = null
        } catch (e: Exception) {
            e.printStackTrace()
            val message = e.message ?: "webView destroy exception"
            Log.e(
                LitWebView::class.java.simpleName,
                message
            )
        }
        super.destroy()
    }

    fun getInterceptRequestListener(): InterceptRequestListener? {
        return null
    }

    fun getStatusListener(): StatusListener? {
        return null
    }

    /**
     * There is no base URL to check here, so plugins are installed without asking
     * WebBridgeRegistry. They stay installed until a load of a disallowed host detaches them.
     */
    final override fun loadData(data: String, mimeType: String?, encoding: String?) {
        dataLoaded = false
        if (!pluginsInstalled) {
            installPlugins()
            pluginsInstalled = true
        }
        super.loadData(data, mimeType, encoding)
    }

    final override fun loadDataWithBaseURL(
        baseUrl: String?,
        data: String,
        mimeType: String?,
        encoding: String?,
        historyUrl: String?
    ) {
        dataLoaded = false
        // A null base URL counts as a disallowed host, so plugins attached by an earlier page are
        // detached.
        updatePlugins(baseUrl != null && WebBridgeRegistry.isAllowedHost(baseUrl))
        setInitUrl(baseUrl)
        super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl)
    }

    final override fun loadUrl(url: String) {
        dataLoaded = false
        // Plugin state is updated before the superclass starts the load, so the installed
        // interfaces match the host of the page being loaded.
        updatePlugins(WebBridgeRegistry.isAllowedHost(url))
        setInitUrl(url)
        super.loadUrl(url)
    }

    final override fun postUrl(url: String, postData: ByteArray) {
        dataLoaded = false
        updatePlugins(WebBridgeRegistry.isAllowedHost(url))
        setInitUrl(url)
        super.postUrl(url, postData)
    }

    /**
     * Plugins are installed only for a page of an allowed host. Otherwise installed plugins are
     * detached and pluginsInstalled is false, so a later allowed load can install them again.
     */
    private fun updatePlugins(allowedHost: Boolean) {
        if (allowedHost) {
            if (!pluginsInstalled) {
                installPlugins()
                pluginsInstalled = true
            }
        } else if (pluginsInstalled) {
            detachPlugins()
            pluginsInstalled = false
        }
    }

    /**
     * Every client, null included, is wrapped, so the platform always holds a
     * DelegatingWebChromeClient.
     */
    override fun setWebChromeClient(webChromeClient: WebChromeClient?) {
        super.setWebChromeClient(DelegatingWebChromeClient(webChromeClient))
    }

    fun setWebPage(webPage: WebPage) {
    }

    /**
     * Likewise wraps every page client in a DelegatingWebViewClient before passing it to the
     * platform.
     */
    override fun setWebViewClient(webViewClient: WebViewClient) {
        super.setWebViewClient(DelegatingWebViewClient(webViewClient))
    }

    fun setInterceptRequestListener(interceptRequestListener: InterceptRequestListener?) {
    }

    fun setStatusListener(statusListener: StatusListener?) {
    }

    interface InterceptRequestListener {
    }

    interface StatusListener {
    }

    inner class ChromeClient : WebChromeClient() {
        override fun getDefaultVideoPoster(): Bitmap? {
            val defaultVideoPoster = super.getDefaultVideoPoster()
            if (defaultVideoPoster == null) {
                getStatusListener()
                return null
            }
            return defaultVideoPoster
        }

        override fun onProgressChanged(webView: WebView?, i: Int) {
            super.onProgressChanged(webView, i)
            getStatusListener()
        }

        override fun onReceivedTitle(webView: WebView?, str: String?) {
            super.onReceivedTitle(webView, str)
            getStatusListener()
        }
    }

    inner class WebClient : WebViewClient() {
        override fun onPageFinished(webView: WebView?, str: String?) {
            super.onPageFinished(webView, str)
            getStatusListener()
        }

        override fun onPageStarted(webView: WebView?, str: String?, bitmap: Bitmap?) {
            super.onPageStarted(webView, str, bitmap)
            getStatusListener()
        }

        override fun shouldInterceptRequest(
            webView: WebView?,
            webResourceRequest: WebResourceRequest?
        ): WebResourceResponse? {
            getInterceptRequestListener()
            // Serves the request locally when possible, otherwise falls back to the default.
            return LocalResourceLoader.resolveLocalResource(
                this@LitWebView,
                webResourceRequest
            ) ?: super.shouldInterceptRequest(webView, webResourceRequest)
        }

        override fun shouldOverrideUrlLoading(webView: WebView?, str: String?): Boolean {
            getStatusListener()
            return super.shouldOverrideUrlLoading(webView, str)
        }

        override fun shouldOverrideUrlLoading(
            webView: WebView?,
            webResourceRequest: WebResourceRequest?
        ): Boolean {
            getStatusListener()
            return super.shouldOverrideUrlLoading(webView, webResourceRequest)
        }
    }

    companion object {
        const val ZERO = 0
    }
}
