// Stand-in for the Mintegral SDK (com.mbridge.msdk, served by no registry): no ad ever loads.
package com.mbridge.msdk.newinterstitial.out;

import android.content.Context;

/** Loads interstitial ads of one placement and unit; every load reports a failure. */
public class MBNewInterstitialHandler {
    private final String placementId;
    private final String unitId;
    private NewInterstitialListener listener;

    public MBNewInterstitialHandler(Context context, String placementId, String unitId) {
        this.placementId = placementId;
        this.unitId = unitId;
    }

    public void setInterstitialVideoListener(NewInterstitialListener listener) {
        this.listener = listener;
    }

    public void load() {
        FailedLoad.report(listener);
    }
}
