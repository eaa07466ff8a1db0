/*
 * Turns the ad SDK's banner lifecycle callbacks into analytics events. Every event is tagged
 * "banner_ad" and carries the banner's ad unit ID and a placement from
 * BannerAdView.getAdPlacement. Load success and load failure also update the owning BannerAdView's
 * requested flag: true after a load, false after a failure. A click also sends a page event whose
 * location depends on scene. The closed and opened callbacks only defer to the base class.
 */
package app.ad.inject

import analytics.GAEvent
import android.util.Log
import app.util3.logValue
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.valdator.app.ad.ui.BannerAdView

/**
 * scene uses the same numbers as BannerContainer's site.
 */
class BannerAdListener(val adView: BannerAdView, val scene: Int): AdListener() {

    override fun onAdClicked() {
        super.onAdClicked()
        // These are the same scene numbers BannerContainer uses to pick the unit ID. 5 and 6 get
        // their own location, and any other value, such as 0, is reported as chat_list.
        val location = when (scene) {
            5 -> "all_chat_list"
            6 -> "request_list"
            else -> "chat_list"
        }
        androidx.exifinterface.media.TrackingHelpers.trackPageEvent("click", location, "ad_banner", "ad")
        val event = GAEvent("ad")
        event.put("action", "click_ad")
        event.put("ad_category", "banner_ad")
        // If the inner ad view is null, the safe call puts null as ad_unit.
        event.put("ad_unit", adView.adView?.adUnitId)
        event.put("ad_scene", BannerAdView.getAdPlacement(adView, scene))
        event.send()
    }

    override fun onAdClosed() {
        super.onAdClosed()
    }

    override fun onAdFailedToLoad(adError: LoadAdError) {
        super.onAdFailedToLoad(adError)
        logValue("Ads", "load banner fail:" + adError.message)
        val event = GAEvent("ad")
        event.put("action", "ad_load_fail")
        event.put("ad_category", "banner_ad")
        event.put("ad_unit", adView.adView?.adUnitId)
        event.put("ad_scene", BannerAdView.getAdPlacement(adView, scene))
        event.put(adError.code, "error_code")
        event.put("error_message", adError.message)
        event.send()
        // A failed load leaves no banner, so requested goes back to false.
        adView.requested = false
        Log.d("BannerAdView", adError.toString())
    }

    override fun onAdImpression() {
        super.onAdImpression()
        val event = GAEvent("ad")
        event.put("action", "show_success")
        event.put("ad_category", "banner_ad")
        event.put("ad_unit", adView.adView?.adUnitId)
        event.put("ad_scene", BannerAdView.getAdPlacement(adView, scene))
        event.send()
    }

    override fun onAdLoaded() {
        super.onAdLoaded()
        // Set before the event is sent, so the view counts as loaded even if analytics fails
        // afterwards.
        adView.requested = true
        val adUnitId = adView.adView?.adUnitId
        Log.d("BannerAdView", "banner\u5e7f\u544a\u52a0\u8f7d\u6210\u529f")
        val event = GAEvent("ad")
        event.put("action", "load_success")
        event.put("ad_category", "banner_ad")
        event.put("ad_unit", adView.adView?.adUnitId)
        event.put("ad_scene", BannerAdView.getAdPlacement(adView, scene))
        event.send()
    }

    override fun onAdOpened() {
        super.onAdOpened()
    }
}
