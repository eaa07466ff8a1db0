// Stand-in for the Mintegral SDK (com.mbridge.msdk, served by no registry): no ad ever loads.
package com.mbridge.msdk.out;

import android.os.Handler;
import android.os.Looper;
import android.widget.RelativeLayout;
import org.json.JSONObject;

/** Loads and shows splash ads; every load fails, so showing fails too and nothing is added to the layout. */
public class MBSplashHandler {
    private final Handler main = new Handler(Looper.getMainLooper());
    private MBSplashLoadListener loadListener;
    private MBSplashShowListener showListener;
    private JSONObject extraInfo;

    public void setSplashLoadListener(MBSplashLoadListener listener) {
        loadListener = listener;
    }

    public void setSplashShowListener(MBSplashShowListener listener) {
        showListener = listener;
    }

    public void setExtraInfo(JSONObject extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void preLoad() {
        reportLoadFailed();
    }

    public void preLoadByToken(String token) {
        reportLoadFailed();
    }

    public void show(RelativeLayout group) {
        final MBSplashShowListener listener = showListener;
        if (listener != null) main.post(() -> listener.onShowFailed("no ad loaded"));
    }

    public void onDestroy() {
        main.removeCallbacksAndMessages(null);
        loadListener = null;
        showListener = null;
    }

    private void reportLoadFailed() {
        final MBSplashLoadListener listener = loadListener;
        if (listener != null) main.post(() -> listener.onLoadFailed("no fill"));
    }
}
