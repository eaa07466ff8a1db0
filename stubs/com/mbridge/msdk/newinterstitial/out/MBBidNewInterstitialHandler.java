// Stand-in for the Mintegral SDK (com.mbridge.msdk, served by no registry): no ad ever loads.
package com.mbridge.msdk.newinterstitial.out;

import android.content.Context;
import org.json.JSONObject;

/** Loads bidding interstitial ads of one placement and unit; every load reports a failure. */
public class MBBidNewInterstitialHandler {
    private final String placementId;
    private final String unitId;
    private NewInterstitialListener listener;
    private JSONObject extraInfo;

    public MBBidNewInterstitialHandler(Context context, String placementId, String unitId) {
        this.placementId = placementId;
        this.unitId = unitId;
    }

    public void setInterstitialVideoListener(NewInterstitialListener listener) {
        this.listener = listener;
    }

    public void setExtraInfo(JSONObject extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void loadFromBid(String bidToken) {
        FailedLoad.report(listener);
    }
}
