// Stand-in for the Mintegral SDK (com.mbridge.msdk, served by no registry): no ad ever loads.
package com.mbridge.msdk.newinterstitial.out;

import android.os.Handler;
import android.os.Looper;

/** Reports a failed load to the listener on the main thread, after the load call returned. */
final class FailedLoad {
    static final String NO_FILL = "no fill";

    private FailedLoad() {}

    static void report(final NewInterstitialListener listener) {
        if (listener == null) return;
        new Handler(Looper.getMainLooper()).post(() -> listener.onResourceLoadFail(NO_FILL));
    }
}
