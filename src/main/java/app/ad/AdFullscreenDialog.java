/*
 * Shows a full-screen dialog that cannot be cancelled and, after a delay, hands the cached
 * hot-start ad to the Google Mobile Ads SDK before closing itself. The cached entry is looked up
 * in HotStartAdManager's loader by the current unit id and is used only if it holds an ad loaded
 * less than four hours ago. AppOpenAd and InterstitialAd objects are shown on the current base
 * activity with an AdShowCallback attached, and an AppOpenAd also gets an AdRevenueListener. Both
 * delayed steps run on one Handler, whose queue is cleared when the view is destroyed.
 */
package app.ad;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.base.ext.BaseDialogFragment;

import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.sylabex.ActivityHolder;
import com.sylabex.app.R;

import java.util.Date;

import app.util3.LogHelperKt;

public class AdFullscreenDialog extends BaseDialogFragment {
    /**
     * Bound to the looper of the thread that creates the fragment; both delayed runnables go
     * through it, so onDestroyView can cancel them together.
     */
    public final Handler handler = new Handler();

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStyle(STYLE_NORMAL, R.style.Dialog_FullScreen);
    }

    @Override
    @Nullable
    public final View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        return layoutInflater.inflate(R.layout.dialog_ad_fullscreen, viewGroup, false);
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Drops pending runnables so neither the show step nor the dismiss step runs after the
        // view is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        LogHelperKt.logValue("fullscreen", "on dialog show");
        // Back presses and outside touches cannot close it; only the delayed runnables dismiss it.
        setCancelable(false);
        // Runs 1500 ms after the view is created; a missing activity or an absent or stale ad
        // falls through to the immediate dismiss at the end.
        handler.postDelayed(new Runnable() {
            @Override
            public final void run() {
                if (getActivity() != null) {
                    HotStartAdManager hotStartAdManager = HotStartAdManager.getInstance();
                    AppOpenAdManager appOpenAdManager = hotStartAdManager.loader;
                    String unitId = appOpenAdManager.getUnitId();
                    AppOpenAdManager.CachedAd cachedAd = appOpenAdManager.cachedAds.get(unitId);

                    // Freshness rule: now minus loadTime must be under 4 * 3600 * 1000 =
                    // 14,400,000 ms, so an ad loaded 3 h ago (10,800,000 ms) passes and one loaded
                    // 5 h ago fails.
                    if (cachedAd != null && cachedAd.ad != null && new Date().getTime() - cachedAd.loadTime < 4 * 3600L * 1000L) {
                        AppOpenAdManager appOpenAdManager2 = hotStartAdManager.loader;
                        String unitId2 = appOpenAdManager2.getUnitId();
                        LogHelperKt.logValue("m", "start show Ad ---open type:" + appOpenAdManager2.startScreenMode);
                        AdShowCallback adShowCallback = new AdShowCallback(appOpenAdManager2, unitId2);
                        AppOpenAdManager.CachedAd cachedAd2 = appOpenAdManager2.cachedAds.get(unitId2);

                        // The same check runs on a second lookup; if it fails here nothing is
                        // shown, but the dialog still closes after 500 ms.
                        if (cachedAd2 != null && cachedAd2.ad != null && new Date().getTime() - cachedAd2.loadTime < 4 * 3600L * 1000L) {
                            Object appOpenAd = cachedAd2.ad;

                            // The cache holds Object, so the runtime type picks the show path; an
                            // object of any other type is not shown.
                            if (appOpenAd instanceof AppOpenAd) {
                                LogHelperKt.logValue("m", "start show AppOpenAd");
                                ((AppOpenAd) appOpenAd).setFullScreenContentCallback(adShowCallback);
                                ((AppOpenAd) appOpenAd).setOnPaidEventListener(new AdRevenueListener(unitId2));
                                ((AppOpenAd) appOpenAd).show(ActivityHolder.getCurrentBaseActivity());
                            } else if (appOpenAd instanceof InterstitialAd) {
                                LogHelperKt.logValue("m", "start show InterstitialAd");
                                ((InterstitialAd) appOpenAd).setFullScreenContentCallback(adShowCallback);
                                ((InterstitialAd) appOpenAd).show(ActivityHolder.getCurrentBaseActivity());
                            }
                        }
                        // Closes the dialog 500 ms after the show request, whether or not an ad
                        // was actually shown.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public final void run() {
                                dismissAllowingStateLoss();
                            }
                        }, 500L);
                        // Skips the immediate dismiss below, which is only for the path where no
                        // fresh ad was found.
                        return;
                    }
                }

                // Reached when the activity is gone or no fresh ad is cached, so the dialog closes
                // without showing anything.
                dismissAllowingStateLoss();
            }
        }, 1500L);
    }
}
