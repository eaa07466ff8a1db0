// Stand-in for the Google Mobile Ads API (play-services-ads-api, served by no registry): every load is filled, and a
// shown ad plays through at once.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FilledLoads;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;

/** An interstitial ad: a load hands one out, and it plays through. */
public abstract class InterstitialAd {
    public static void load(Context context, String adUnitId, AdRequest request,
            InterstitialAdLoadCallback loadCallback) {
        // Every load succeeds here after about a second; the real SDK may report a failed load
        // instead.
        FilledLoads.report(loadCallback, new Loaded(adUnitId));
    }

    public abstract String getAdUnitId();

    public abstract ResponseInfo getResponseInfo();

    public abstract FullScreenContentCallback getFullScreenContentCallback();

    public abstract void setFullScreenContentCallback(FullScreenContentCallback callback);

    public abstract OnPaidEventListener getOnPaidEventListener();

    public abstract void setOnPaidEventListener(OnPaidEventListener listener);

    public abstract void show(Activity activity);

    /** The ad that a load hands out. */
    private static final class Loaded extends InterstitialAd {
        private final String adUnitId;
        private FullScreenContentCallback fullScreenContentCallback;
        private OnPaidEventListener onPaidEventListener;

        Loaded(String adUnitId) {
            this.adUnitId = adUnitId;
        }

        @Override public String getAdUnitId() { return adUnitId; }

        @Override public ResponseInfo getResponseInfo() { return new ResponseInfo(null); }

        @Override public FullScreenContentCallback getFullScreenContentCallback() { return fullScreenContentCallback; }

        @Override public void setFullScreenContentCallback(FullScreenContentCallback callback) {
            fullScreenContentCallback = callback;
        }

        @Override public OnPaidEventListener getOnPaidEventListener() { return onPaidEventListener; }

        @Override public void setOnPaidEventListener(OnPaidEventListener listener) { onPaidEventListener = listener; }

        @Override public void show(Activity activity) {
            // No ad is drawn in the activity: shown, impression and dismissed run straight after,
            // and no paid event is ever reported, unlike the real SDK.
            FilledLoads.play(fullScreenContentCallback, adUnitId, null, null);
        }
    }
}
