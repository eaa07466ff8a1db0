/*
 * Holds the cache of loaded full-screen ads keyed by unit id, a loading flag, a mode switch that
 * picks between the start-screen and insert-page unit, and the display listeners that load and
 * show callbacks notify.
 */
package app.ad;

import android.app.Application;
import android.content.Context;

import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;

public final class AppOpenAdManager {
    public static final int defaultState = 0;

    public final Context context;
    public final HashMap<String, CachedAd> cachedAds = new HashMap<>();
    public boolean loading = false;
    public boolean startScreenMode = false;

    public final HashSet<AdDisplayListener> listeners = new HashSet<>();

    public interface AdDisplayListener {
        void onShown(String unitId);
        void onComplete(int code);
    }

    public AppOpenAdManager(Application application) {
        this.context = application;
    }

    public final String getUnitId() {
        return startScreenMode ? AdConfigKt.resolveConfig().getStartScreenUnitId() : AdConfigKt.resolveConfig().getInsertPageUnitId();
    }

    public static final class CachedAd {
        public final Object ad;
        public final long loadTime;

        public CachedAd(Object ad) {
            this.ad = ad;
            // Stamped at construction; the freshness checks measure the ad's age against this
            // time.
            this.loadTime = new Date().getTime();
        }
    }
}
