/*
 * Runs startup work for MainActivity in two stages: an optional WebView warm-up through
 * reflection, then ad setup. Ad setup hands the application to each rewarded-ad manager singleton.
 * It starts MobileAds only while AdManager's state is 0, setting the state to 1 before the call
 * and to 3 if the call throws.
 */
package com.sylabex.ofo.business

import app.ad.AdInitListener
import app.ad.AdManager
import app.ads.ActivityCenterRewardedAdManager
import app.ads.PaymentRewardAdManager
import app.ads.RewardAdManager
import app.ads.RewardedAdManager
import android.app.Application
import android.content.Context
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.common.GoogleApiAvailability
import com.sylabex.OfoApp
import app.config3.ConfigCache as FeatureSwitch
import app.callbacks.CallbackDispatcher
import app.util3.LogHelper as LogHelperKt
import reflection.InstanceAllocator
import java.lang.reflect.Method

class AdsAndWebViewInitCoroutine(private val activity: MainActivity) {
    public final suspend fun run() {
        // Defaults to false, so with no cached value the whole reflective warm-up is skipped.
        if (FeatureSwitch.getBoolean("enable_preload_webview", false)) {
            val application: Application = OfoApp.getAppContext()
            // Warm up the WebView provider through reflection
            var provider: Any? = null
            try {
                // getProvider is a static hidden method, so it is invoked with a null receiver
                // after setAccessible; if the lookup or the call fails, provider stays null.
                val getProvider: Method = Class.forName("android.webkit.WebViewFactory").getDeclaredMethod("getProvider")
                getProvider.setAccessible(true)
                provider = getProvider.invoke(null)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Both later steps need a provider and are skipped without one; each has its own try,
            // so a failing asset-path call does not stop getStatics.
            if (provider != null) {
                try {
                    val delegateClass = Class.forName("android.webkit.WebViewDelegate")
                    val delegate = InstanceAllocator.getInstance().allocate(delegateClass)
                    val addAssetPath: Method = delegateClass.getMethod("addWebViewAssetPath", Context::class.java)
                    addAssetPath.setAccessible(true)
                    addAssetPath.invoke(delegate, application)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                try {
                    val getStatics: Method = provider.javaClass.getMethod("getStatics")
                    getStatics.setAccessible(true)
                    getStatics.invoke(provider)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        val adManager = AdManager.getInstance()
        // The rewarded-ad managers load nothing until they know the application.
        val app: Application = OfoApp.getAppContext()
        RewardedAdManager.instance.application = app
        ActivityCenterRewardedAdManager.instance.application = app
        PaymentRewardAdManager.instance.application = app
        RewardAdManager.instance.application = app
        val callback = CallbackDispatcher(activity, 7)
        if (adManager.state == 0) {
            // A result other than 0, the library's success code, only logs and leaves the state at
            // 0, so a later run tries again.
            if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(activity) != 0) {
                LogHelperKt.logMessage("Ads", "Admob start init failed due to GoogleApiAvailability")
            } else {
                adManager.state = 1
                try {
                    MobileAds.initialize(activity, AdInitListener(adManager, callback))
                } catch (e: Exception) {
                    adManager.state = 3
                    e.printStackTrace()
                }
            }
        }
    }
}
