// Stand-in for the Google Mobile Ads API (play-services-ads-api, served by no registry): every load is filled, and a
// shown ad plays through at once.
package com.google.android.gms.ads;

import android.content.Context;
import com.google.android.gms.ads.nativead.NativeAd;

/** Loads native ads; every load hands one to the native ad listener. */
public final class AdLoader {
    private final AdListener adListener;
    private final NativeAd.OnNativeAdLoadedListener nativeAdListener;
    private boolean loading;

    AdLoader(Builder builder) {
        adListener = builder.adListener;
        nativeAdListener = builder.nativeAdListener;
    }

    public boolean isLoading() { return loading; }

    public void loadAd(AdRequest request) {
        if (nativeAdListener == null) return;
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> nativeAdListener.onNativeAdLoaded(new Loaded()));
    }

    /** The native ad that a load hands out: no video. */
    private static final class Loaded extends NativeAd {
        @Override public MediaContent getMediaContent() { return () -> false; }

        @Override public void destroy() {}

        @Override public void setOnPaidEventListener(OnPaidEventListener listener) {}
    }

    public static final class Builder {
        private final Context context;
        private final String adUnitId;
        NativeAd.OnNativeAdLoadedListener nativeAdListener;
        AdListener adListener;

        public Builder(Context context, String adUnitId) {
            this.context = context;
            this.adUnitId = adUnitId;
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            nativeAdListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
