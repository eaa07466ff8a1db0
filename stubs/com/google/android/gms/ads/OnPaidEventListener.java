// Stand-in for the Google Mobile Ads API (play-services-ads-api, served by no registry): no ad ever loads.
package com.google.android.gms.ads;

public interface OnPaidEventListener {
    void onPaidEvent(AdValue adValue);
}
