// Stand-in for the Google Mobile Ads API (play-services-ads-api, served by no registry): every load is filled, and a
// shown ad plays through at once.
package com.google.android.gms.ads.mediation;

import android.content.Context;

/** An app-open ad that a mediation adapter loaded. */
public interface MediationAppOpenAd {
    void showAd(Context context);
}
