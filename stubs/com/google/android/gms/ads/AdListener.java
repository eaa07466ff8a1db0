// Stand-in for the Google Mobile Ads API (play-services-ads-api, served by no registry): every load is filled, and a
// shown ad plays through at once.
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
