// Stand-in for the Google Mobile Ads API (play-services-ads-api, served by no registry): every load is filled, and a
// shown ad plays through at once.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.ServerSideVerificationOptions;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.UUID;

/** Reports loads and plays ads on the main thread, after the call returned, as an SDK does. */
public final class FilledLoads {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /** The reward that a rewarded ad unit grants. */
    public static final RewardItem REWARD = new RewardItem() {
        @Override public int getAmount() { return 1; }

        @Override public String getType() { return "reward"; }
    };

    /** How long a full-screen ad takes to load, as a network's answer does (a screen that finished is gone by then). */
    static final long LOAD_MS = 1000;

    private FilledLoads() {}

    public static <T> void report(final AdLoadCallback<T> callback, final T ad) {
        if (callback != null) MAIN.postDelayed(() -> callback.onAdLoaded(ad), LOAD_MS);
    }

    public static void report(final AdListener listener) {
        if (listener != null) MAIN.post(() -> { listener.onAdLoaded(); listener.onAdImpression(); });
    }

    /**
     * Plays a full-screen ad: shown and its impression, then (for a rewarded ad, once the ad network's server-side
     * verification reached the app's server) the reward, then dismissed.
     */
    public static void play(final FullScreenContentCallback callback, final String adUnitId,
            final ServerSideVerificationOptions options, final OnUserEarnedRewardListener listener) {
        MAIN.post(() -> {
            if (callback != null) { callback.onAdShowedFullScreenContent(); callback.onAdImpression(); }
        });
        new Thread(() -> {
            if (listener != null) verify(adUnitId, options);
            MAIN.post(() -> {
                if (listener != null) listener.onUserEarnedReward(REWARD);
                if (callback != null) callback.onAdDismissedFullScreenContent();
            });
        }, "ads-play").start();
    }

    /** The ad network's server-side verification callback to the app's server (the setting ofo.base_url), if set. */
    private static void verify(String adUnitId, ServerSideVerificationOptions options) {
        String base = System.getProperty("ofo.base_url");
        if (base == null) return;
        try {
            String query = "ad_network=stand-in&ad_unit=" + enc(adUnitId) + "&reward_amount=" + REWARD.getAmount()
                    + "&reward_item=" + REWARD.getType() + "&timestamp=" + System.currentTimeMillis()
                    + "&transaction_id=" + UUID.randomUUID()
                    + "&user_id=" + enc(options == null ? "" : options.getUserId())
                    + "&custom_data=" + enc(options == null ? "" : options.getCustomData());
            HttpURLConnection connection = (HttpURLConnection) new URL(base + "api/sns/v1/ofo/ad/ssv?" + query).openConnection();
            connection.getResponseCode();
            connection.disconnect();
        } catch (Exception e) {
            android.util.Log.w("Ads", "server-side verification failed", e);
        }
    }

    private static String enc(String value) throws java.io.UnsupportedEncodingException {
        return URLEncoder.encode(value == null ? "" : value, "UTF-8");
    }
}
