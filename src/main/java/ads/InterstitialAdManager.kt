/*
 * Loads and shows interstitial ads and reports each stage to analytics. loadAd fetches an ad into
 * loadedAds and records the request and its outcome. showAd ignores that map and starts a fresh
 * load, whose ShowOnLoadCallback displays the ad as soon as it arrives. showAd is gated by a
 * remote flag and by a cooldown measured from AdTiming.lastShownTime, which that callback sets
 * after each show. eventCallback is the shared full-screen callback used when no other is
 * supplied.
 */
package ads

import adtiming.AdTiming
import android.content.Context
import android.text.TextUtils
import androidx.appcompat.app.EventBuilders
import app.config3.AsrConfig
import app.core2.ThreadUtils
import app.util3.logMessage
import app.util3.write
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.sylabex.ActivityHolder

object InterstitialAdManager {

    private const val TAG = "InterstitialAdManager"

    /**
     * [loadedAds] 已加载的广告，key 为广告位 id，加载失败时为 null
     */
    val loadedAds = LinkedHashMap<String, InterstitialAd?>()

    /**
     * Only logs each event: a failure to show goes through logMessage, while the other events use
     * logVerbose.
     */
    val eventCallback = object : FullScreenContentCallback() {
        override fun onAdClicked() {
            logVerbose("Ad was clicked.")
        }

        override fun onAdDismissedFullScreenContent() {
            logVerbose("Ad dismissed fullscreen content.")
        }

        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
            // Called when ad fails to show.
            logMessage(TAG, "Ad failed to show fullscreen content.")
        }

        override fun onAdImpression() {
            logVerbose("Ad recorded an impression.")
        }

        override fun onAdShowedFullScreenContent() {
            logVerbose("Ad showed fullscreen content.")
        }
    }

    // 拼接非空的消息片段，标签和消息都不为空时才输出
    private inline fun logVerbose(vararg message: String) {
        val builder = StringBuilder()
        for (part in message) {
            if (!TextUtils.isEmpty(part)) {
                builder.append(part)
            }
        }
        val text = builder.toString()
        if (!TextUtils.isEmpty(TAG) && !TextUtils.isEmpty(text)) {
            write(2, TAG, text)
        }
    }

    /**
     * The scene comes from AdUnitIds.sceneByUnitId and is null for an id without an entry.
     */
    fun logAdEvent(action: String, unitId: String) {
        EventBuilders.eventWithTwo(action, "action", "ad", "action", action)
            .putString("ad_category", AdUnitIds.CATEGORY_INT_AD)
            .putString("ad_unit", unitId)
            .putString("ad_scene", AdUnitIds.sceneByUnitId[unitId])
            .track2()
    }

    /**
     * Sends the same fields as logAdEvent, plus the load error's code and message.
     */
    fun logLoadFailure(unitId: String, error: LoadAdError) {
        val eventName = "ad_load_fail"
        EventBuilders.eventWithTwo(eventName, "action", "ad", "action", eventName)
            .putString("ad_category", AdUnitIds.CATEGORY_INT_AD)
            .putString("ad_unit", unitId)
            .putString("ad_scene", AdUnitIds.sceneByUnitId[unitId])
            .putString("error_code", error.code.toString())
            .putString("error_message", error.message)
            .track2()
    }

    /**
     * Each finished load overwrites the entry for unitId, so a failure replaces an earlier loaded
     * ad with null.
     */
    fun loadAd(context: Context, unitId: String) {
        val adRequest = AdRequest.Builder().build()
        logAdEvent("ad_request", unitId)

        InterstitialAd.load(
            context,
            unitId,
            adRequest,
            object : InterstitialAdLoadCallback() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    logLoadFailure(unitId, adError)
                    loadedAds[unitId] = null
                }

                override fun onAdLoaded(ad: InterstitialAd) {
                    logAdEvent("load_success", unitId)
                    loadedAds[unitId] = ad
                }
            }
        )
    }

    fun showAd(unitId: String) {
        // Returns early when enableIntAd is off (default false) or inside the cooldown. With
        // enableIntAdCD at 30 the window is 30000 ms, so a call 10000 ms after the last show is
        // blocked. A lastShownTime of 0 skips the cooldown.
        if (!AsrConfig.getBoolean("enableIntAd", false)
            // 拦截未到展示时间的广告请求
            || (AdTiming.lastShownTime > 0
                    && System.currentTimeMillis() - AdTiming.lastShownTime
                    < AsrConfig.getInt("enableIntAdCD", 0) * 1000)) {
            return
        }

        // Does nothing without a current activity. Otherwise it loads on the main thread, and
        // ShowOnLoadCallback, given no callback, shows the ad with eventCallback.
        ActivityHolder.getCurrentBaseActivity()?.let { activity ->
            ThreadUtils.runOnMainThread { activity.let { InterstitialAd.load(it, unitId, AdRequest.Builder().build(), ShowOnLoadCallback(null, it, unitId)) } }
        }
    }
}
