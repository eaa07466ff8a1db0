/*
 * Handles the result of an app-open ad load started by HotStartAdManager.loadAd. On success and on
 * failure alike, it first clears the manager's loading flag so a new load can start, then logs and
 * sends an analytics event.
 */
package app.ad

import analytics.GAEvent
import app.util3.logValue
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd

internal class AppOpenLoadCallback(
    private val manager: AppOpenAdManager,
    val adUnit: String
) : AppOpenAd.AppOpenAdLoadCallback() {

    override fun onAdLoaded(ad: AppOpenAd) {
        manager.loading = false

        // The ad is cached under the unit id that was requested, which is the key tryLoadAd and
        // loadAd look up.
        val cachedAd = AppOpenAdManager.CachedAd(ad)
        manager.cachedAds[adUnit] = cachedAd

        logValue("m", "${ad.adUnitId} Loaded")

        manager.listeners.forEach { listener: AppOpenAdManager.AdDisplayListener -> }

        GAEvent("ad").apply {
            putString("action", "load_success")
            putString("ad_category", "hot_start_ad")
            putString("ad_unit", adUnit)
        }.track2()
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        manager.loading = false

        logValue("m", loadAdError.message)

        GAEvent("ad").apply {
            putString("action", "ad_load_fail")
            putString("ad_category", "hot_start_ad")
            putInt(loadAdError.code, "error_code")
            putString("error_message", loadAdError.message)
            putString("ad_unit", adUnit)
        }.track2()

        // Each listener gets the error code. HotStartAdCallback turns a nonzero code into a
        // two-minute retry delay.
        manager.listeners.forEach { listener: AppOpenAdManager.AdDisplayListener ->
            listener.onComplete(
                loadAdError.code
            )
        }
    }
}
