// Stand-in for the Google Mobile Ads API (play-services-ads-api, served by no registry): every load is filled, and a
// shown ad plays through at once.
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;
import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FilledLoads;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;

/** An app-open ad: a load hands one out, and it plays through. */
public abstract class AppOpenAd {
    public static final int APP_OPEN_AD_ORIENTATION_PORTRAIT = 1;
    public static final int APP_OPEN_AD_ORIENTATION_LANDSCAPE = 2;

    public static void load(Context context, String adUnitId, AdRequest request, int orientation,
            AppOpenAdLoadCallback loadCallback) {
        // Every load succeeds here about a second later, and the orientation is ignored; the real
        // SDK can report a failed load.
        FilledLoads.report(loadCallback, new Loaded(adUnitId));
    }

    public abstract String getAdUnitId();

    public abstract ResponseInfo getResponseInfo();

    public abstract FullScreenContentCallback getFullScreenContentCallback();

    public abstract void setFullScreenContentCallback(FullScreenContentCallback callback);

    public abstract OnPaidEventListener getOnPaidEventListener();

    public abstract void setOnPaidEventListener(OnPaidEventListener listener);

    public abstract void show(Activity activity);

    public abstract static class AppOpenAdLoadCallback extends AdLoadCallback<AppOpenAd> {
    }

    /** The ad that a load hands out. */
    private static final class Loaded extends AppOpenAd {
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
            // No ad is drawn in the activity: the callbacks run at once, and the paid-event
            // listener is never called, unlike the real SDK.
            FilledLoads.play(fullScreenContentCallback, adUnitId, null, null);
        }
    }
}
