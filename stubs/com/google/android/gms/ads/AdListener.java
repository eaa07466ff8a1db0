// Stand-in for the Google Mobile Ads API (play-services-ads-api, served by no registry): no ad ever loads.
package com.google.android.gms.ads;

/** Events of a banner or native ad. */
public abstract class AdListener {
    public void onAdClicked() {}

    public void onAdClosed() {}

    public void onAdFailedToLoad(LoadAdError adError) {}

    public void onAdImpression() {}

    public void onAdLoaded() {}

    public void onAdOpened() {}
}
