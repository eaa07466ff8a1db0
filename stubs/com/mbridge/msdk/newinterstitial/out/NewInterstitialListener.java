// Stand-in for the Mintegral SDK (com.mbridge.msdk, served by no registry): no ad ever loads.
package com.mbridge.msdk.newinterstitial.out;

/** Told how an interstitial load ends; here every load fails. */
public interface NewInterstitialListener {
    void onResourceLoadFail(String errorMsg);
}
