/*
 * Full-screen callback for a rewarded ad shown by CommonRewardActivity. It passes each SDK event
 * to the activity's state, to an optional BaseRewardedAdCallback and to analytics events keyed by
 * the activity's unitId and adScene. Showing sets adShowing and adShown, and an impression sets
 * impressed. A dismissal or a show failure clears adShowing, drops the unit's cached ad in
 * RewardedAdLoader, starts a new load, clears the activity's entry in
 * CommonRewardActivity.listeners and finishes the activity. Debug lines go through write at level
 * 2 under TAG.
 */
package app.ad.inject

import android.text.TextUtils
import analytics.GAEvent
import app.ads.RewardedAdLoader
import app.ui2.ImageUrlUtils as GameUtilKT
import app.util3.write
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.valdator.app.ad.ui.CommonRewardActivity
import com.sylabex.app.R

/**
 * This is the same tag string that RewardedAdListener uses, so logs from loading and showing group
 * together.
 */
private const val TAG = "CommonRewardActivity"

class RewardAdCallback(
    val activity: CommonRewardActivity,
    val callback: BaseRewardedAdCallback?
) : FullScreenContentCallback() {

    /**
     * Only onAdShowedFullScreenContent sets this. The dismissal path reads it to tell whether the
     * ad ever appeared.
     */
    var adShown = false

    override fun onAdClicked() {
        super.onAdClicked()

        callback?.onAdClicked()

        debugLog("onAdClicked")
        val event = GAEvent("ad")
        event.put("action", "click_ad")
        event.put("ad_category", "rewarded_ad")
        event.put("ad_unit", activity.unitId)
        event.put("ad_scene", activity.adScene)
        event.send()
    }

    override fun onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent()
        activity.adShowing = false
        CommonRewardActivity.updateState(activity)

        if (!adShown) {
            // A dismissal with no prior show tells the user the ad failed to show.
            GameUtilKT.showMessage(activity.getString(R.string.ad_show_failed_by_same_id))
        }
        // drop the used ad and preload the next one
        val unitId = activity.unitId
        RewardedAdLoader.rewardedAds.put(unitId, null)
        // The loading flag is cleared before load(unitId) so the new request for the same unit
        // follows right after the cached entry is nulled.
        RewardedAdLoader.isLoading = false
        RewardedAdLoader.load(unitId)

        callback?.onAdDismissedFullScreenContent()
        // impressed is true only if onAdImpression ran, so the caller learns whether the ad was
        // actually seen.
        callback?.onLoadingChanged(activity.impressed)

        // The listener entry is also cleared on impression and on failure. Whichever of these runs
        // first releases it.
        CommonRewardActivity.listeners[activity.listenerName] = null

        debugLog("onAdDismissedFullScreenContent")
        activity.finish()

        val event = GAEvent("ad")
        event.put("action", "ad_dismiss")
        event.put("ad_category", "rewarded_ad")
        event.put("ad_unit", activity.unitId)
        event.put("ad_scene", activity.adScene)
        event.send()
    }

    override fun onAdFailedToShowFullScreenContent(p0: AdError) {
        super.onAdFailedToShowFullScreenContent(p0)
        activity.adShowing = false
        CommonRewardActivity.updateState(activity)
        // The user sees the SDK's own error message.
        GameUtilKT.showMessage(p0.message)

        // drop the failed ad and preload the next one
        val unitId = activity.unitId
        RewardedAdLoader.rewardedAds.put(unitId, null)
        RewardedAdLoader.isLoading = false
        RewardedAdLoader.load(unitId)

        callback?.onAdFailedToShowFullScreenContent(p0)
        // The failure path calls onCleanup where dismissal calls onLoadingChanged.
        callback?.onCleanup()

        CommonRewardActivity.listeners[activity.listenerName] = null

        debugLog("onAdFailedToShowFullScreenContent")
        activity.finish()
    }

    override fun onAdImpression() {
        super.onAdImpression()
        // The listener entry is released as soon as the ad counts as seen, before any dismissal.
        CommonRewardActivity.listeners[activity.listenerName] = null
        activity.impressed = true

        debugLog("onAdImpression")
        val event = GAEvent("ad")
        event.put("action", "show_success")
        event.put("ad_category", "rewarded_ad")
        event.put("ad_unit", activity.unitId)
        event.put("ad_scene", activity.adScene)
        event.send()
    }

    override fun onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent()
        activity.adShowing = true
        adShown = true
        CommonRewardActivity.updateState(activity)

        callback?.onAdShowedFullScreenContent()

        debugLog("onAdShowedFullScreenContent")
    }

    /**
     * debugLog copies message into a builder, and an empty message means nothing is written.
     */
    private fun debugLog(message: String) {
        val builder = StringBuilder()
        if (!TextUtils.isEmpty(message)) {
            builder.append(message)
        }
        val text = builder.toString()
        if (!TextUtils.isEmpty(TAG) && !TextUtils.isEmpty(text)) {
            write(2, TAG, text)
        }
    }
}
