/*
 * Handles completion of Google Mobile Ads initialization: marks the AdManager ready, logs each
 * adapter's status, sets consent values on the Fyber SDK and notifies both ready listeners. It
 * then configures the HotStartAdManager singleton for insert-page ads, starts a load, and
 * registers the foreground, lifecycle and display listeners that drive hot-start ads afterwards.
 */
package app.ad;

import android.util.Log;

import com.fyber.inneractive.sdk.external.InneractiveAdManager;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import app.config3.AppConfigProvider;

import java.util.Map;


import app.util3.LogHelperKt;

public final class AdInitListener implements OnInitializationCompleteListener {
    public final AdManager manager;
    public final AdManager.ReadyListener readyListener;

    public AdInitListener(AdManager adManager, AdManager.ReadyListener readyListener) {
        this.manager = adManager;
        this.readyListener = readyListener;
    }

    @Override // com.google.android.gms.ads.initialization.OnInitializationCompleteListener
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
        // State 2 is the value AdManager.isReady() checks, and it is set before any listener runs,
        // so listeners already see the manager as ready.
        manager.state = 2;
        Map<String, AdapterStatus> statusMap = initializationStatus.getAdapterStatusMap();
        for (String adapterClass : statusMap.keySet()) {
            AdapterStatus status = statusMap.get(adapterClass);
            if (status != null) {
                String format = String.format(
                        "Adapter name: %s, Description: %s, Latency: %d",
                        adapterClass, status.getDescription(), status.getLatency());
                Log.d("Ads", format);
            }
        }
        InneractiveAdManager.setGdprConsent(true);
        InneractiveAdManager.setGdprConsentString("myGdprConsentString");
        InneractiveAdManager.setUSPrivacyString("1YNN");

        // The manager-level listener runs before the one passed to this instance; either may be
        // null and is then skipped.
        if (manager.listener != null) manager.listener.onReady();
        if (readyListener != null) readyListener.onReady();
        LogHelperKt.logValue("Ads", "Admob onInitializationFinished");

        // initialize hot start ads
        final HotStartAdManager hotStartManager = HotStartAdManager.getInstance();
        // The rate interval is read from the app config rule before the first load is attempted.
        hotStartManager.rateIntervalSeconds = AppConfigProvider.INSTANCE.getAdRule().getHotStartAdRate();
        // False makes getUnitId return the insert-page unit instead of the start-screen unit.
        hotStartManager.loader.startScreenMode = false;
        hotStartManager.tryLoadAd();

        com.blankj.utilcode.util.AppUtils.registerAppStatusChangedListener(new AdForegroundListener(hotStartManager));
        com.blankj.utilcode.util.ActivityUtils.addActivityLifecycleCallbacks(new AdLifecycleAdapter(hotStartManager));
        hotStartManager.loader.listeners.add(new HotStartAdCallback(hotStartManager));
    }
}
