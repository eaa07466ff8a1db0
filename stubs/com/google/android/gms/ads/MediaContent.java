// Stand-in for the Google Mobile Ads API (play-services-ads-api, served by no registry): every load is filled, and a
// shown ad plays through at once.
package com.google.android.gms.ads;

/** The media of a native ad. */
public interface MediaContent {
    boolean hasVideoContent();
}
