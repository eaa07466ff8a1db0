/*
 * Relays full-screen ad events for one unit id to the display listeners of an AppOpenAdManager. On
 * dismissal or show failure it removes that unit's cached ad before reporting completion, so the
 * same ad is not served from the cache again. Clicks are tracked as a page event, and a successful
 * show passes the unit id to onShown.
 */
package app.ad;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;


public final class AdShowCallback extends FullScreenContentCallback {
    public final AppOpenAdManager manager;
    public final String unitId;

    public AdShowCallback(AppOpenAdManager manager, String unitId) {
        this.manager = manager;
        this.unitId = unitId;
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public final void onAdClicked() {
        super.onAdClicked();
        androidx.exifinterface.media.TrackingHelpers.trackPageEvent("click", "splash", "hot_ad_picture", "ad");
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public final void onAdDismissedFullScreenContent() {
        manager.cachedAds.remove(unitId);
        // Completion is reported with code 0 here, while a show failure passes the SDK's error
        // code instead.
        for (AppOpenAdManager.AdDisplayListener listener : manager.listeners) listener.onComplete(0);
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        manager.cachedAds.remove(unitId);
        for (AppOpenAdManager.AdDisplayListener listener : manager.listeners) listener.onComplete(adError.getCode());
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public final void onAdShowedFullScreenContent() {
        for (AppOpenAdManager.AdDisplayListener listener : manager.listeners) listener.onShown(unitId);
    }
}
