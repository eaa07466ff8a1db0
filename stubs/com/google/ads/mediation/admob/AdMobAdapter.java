// Stand-in for the Google Mobile Ads API (play-services-ads-api, served by no registry): every load is filled, and a
// shown ad plays through at once.
package com.google.ads.mediation.admob;

/** The AdMob network's adapter; requests name it as the key of its extras bundle. */
public final class AdMobAdapter {
}
