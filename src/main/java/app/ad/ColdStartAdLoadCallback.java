/*
 * Receives the result of one app open ad load for a given unit. On success it caches the ad with
 * its load time and logs a load_success event. On failure it notifies the manager's display
 * listeners with the SDK error code and logs an ad_load_fail event with the code, message and
 * unit. Both paths clear the manager's loading flag first.
 */
package app.ad;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import analytics.GAEvent;


import app.util3.LogHelperKt;

public final class ColdStartAdLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
    public final AppOpenAdManager manager;
    public final String adUnit;

    public ColdStartAdLoadCallback(AppOpenAdManager manager, String adUnit) {
        this.manager = manager;
        this.adUnit = adUnit;
    }

    @Override // com.google.android.gms.ads.appopen.AppOpenAd.AppOpenAdLoadCallback
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        // Cleared on both outcomes, before any listener runs or any event is logged.
        manager.loading = false;
        LogHelperKt.logValue("m", loadAdError.getMessage());
        for (AppOpenAdManager.AdDisplayListener listener : manager.listeners) {
            listener.onComplete(loadAdError.getCode());
        }

        GAEvent event = androidx.appcompat.app.EventBuilders.eventWithTwo("ad_load_fail", "action", "ad", "action", "ad_load_fail");
        event.putString("ad_category", "cold_start_ad");
        event.putInt(loadAdError.getCode(), "error_code");
        event.putString("error_message", loadAdError.getMessage());
        event.putString("ad_unit", adUnit);
        event.track2();
    }

    @Override // com.google.android.gms.ads.appopen.AppOpenAd.AppOpenAdLoadCallback
    public final void onAdLoaded(AppOpenAd appOpenAd) {
        manager.loading = false;
        // Replaces any earlier entry for this unit, resetting its loadTime to now.
        manager.cachedAds.put(adUnit, new AppOpenAdManager.CachedAd(appOpenAd));
        LogHelperKt.logValue("m", appOpenAd.getAdUnitId() + " Loaded");
        for (AppOpenAdManager.AdDisplayListener listener : manager.listeners) {
            // listeners are not notified when an ad has loaded
        }

        // Same event shape as the failure path, with the category and unit passed as key-value
        // pairs.
        androidx.exifinterface.media.TrackingHelpers.trackWith(androidx.appcompat.app.EventBuilders.eventWithTwo("load_success", "action", "ad", "action", "load_success"), "ad_category", "cold_start_ad", "ad_unit", adUnit);
    }
}
