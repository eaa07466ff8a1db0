// Stand-in for the Google Mobile Ads API (play-services-ads-api, served by no registry): every load is filled, and a
// shown ad plays through at once.
package com.google.android.gms.ads.mediation;

import android.content.Context;
import android.os.Bundle;

/** What the SDK hands a mediation adapter for one load. */
public class MediationAdConfiguration {
    private final Context context;
    private final String bidResponse;
    private final Bundle serverParameters;
    private final Bundle mediationExtras;
    private final int taggedForChildDirectedTreatment;
    private final int taggedForUnderAgeTreatment;
    private final String maxAdContentRating;

    public MediationAdConfiguration(Context context, String bidResponse, Bundle serverParameters,
            Bundle mediationExtras, int taggedForChildDirectedTreatment, int taggedForUnderAgeTreatment,
            String maxAdContentRating) {
        this.context = context;
        this.bidResponse = bidResponse;
        this.serverParameters = serverParameters;
        this.mediationExtras = mediationExtras;
        this.taggedForChildDirectedTreatment = taggedForChildDirectedTreatment;
        this.taggedForUnderAgeTreatment = taggedForUnderAgeTreatment;
        this.maxAdContentRating = maxAdContentRating;
    }

    public Context getContext() { return context; }

    public String getBidResponse() { return bidResponse; }

    public Bundle getServerParameters() { return serverParameters; }

    public Bundle getMediationExtras() { return mediationExtras; }

    public int taggedForChildDirectedTreatment() { return taggedForChildDirectedTreatment; }

    public int taggedForUnderAgeTreatment() { return taggedForUnderAgeTreatment; }

    public String getMaxAdContentRating() { return maxAdContentRating; }
}
