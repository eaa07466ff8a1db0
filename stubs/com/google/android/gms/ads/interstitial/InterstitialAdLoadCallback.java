// Stand-in for the Google Mobile Ads API (play-services-ads-api, served by no registry): no ad ever loads.
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.AdLoadCallback;

public abstract class InterstitialAdLoadCallback extends AdLoadCallback<InterstitialAd> {
}
