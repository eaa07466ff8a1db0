// Stand-in for the Google Mobile Ads API (play-services-ads-api, served by no registry): every load is filled, and a
// shown ad plays through at once.
package com.google.android.gms.ads.initialization;

/** How one mediation adapter started. */
public interface AdapterStatus {
    String getDescription();

    int getLatency();
}
