package com.applovin.impl

import android.os.Bundle
import com.valdator.app.browser.LitWebView

/**
 * A web page method call that LitWebView.postMethodCall posts to the main thread (kind 14):
 * the web view, the method name (setNavbarType, closePage, dismissHalfPage) and its arguments.
 * No page of the tree receives these methods yet (WebPage has no members and setWebPage keeps
 * none), so running the call on the main thread is all it does. Kind 11 (the Firebase
 * transport's metric send in DispatchRunnableLibrary) is a library kind and stays out.
 */
class WebMethodCallTask(
    @JvmField val webView: LitWebView,
    @JvmField val method: String,
    @JvmField val args: Bundle?,
    @JvmField val kind: Int
) : Runnable {
    override fun run() {
    }
}
