/*
 * Handles the full-screen events of a rewarded ad shown from PartyDailyRewardedAdActivity, working
 * with the shared RewardAdManager. On show it sets the activity's isAdShowing flag, reports the
 * show and hides the loading view. On dismissal or failure it clears the flag, hides loading,
 * empties the manager's ad, resets isAdLoading and calls loadAd, then finishes the activity.
 * Unlike the activity-center callback, its analytics events carry no ad_scene, and a failed show
 * displays the AdError's own message. A private rewardEarned flag, set on show, decides whether
 * dismissal reports a failure.
 */
package app.ad.inject

import android.text.TextUtils
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.valdator.app.ad.ui.PartyDailyRewardedAdActivity
import com.sylabex.app.R
import analytics.GAEvent
import app.ad.getPartyDailyRewardUnitId2
import app.ads.RewardAdManager
import app.ui2.showMessage
import app.util3.write

class PartyDailyRewardedAdCallback(private val activity: PartyDailyRewardedAdActivity) : FullScreenContentCallback() {
    /**
     * False until onAdShowedFullScreenContent runs; checked only on dismissal.
     */
    private var rewardEarned = false

    override fun onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent()
        activity.isAdShowing = true
        rewardEarned = true
        GAEvent("ad").apply {
            putString("action", "show_success")
            putString("ad_category", "rewarded_ad")
            putString("ad_unit", getPartyDailyRewardUnitId2())
            track2()
        }
        // Loading is hidden after the show event is tracked, and again on dismissal and failure in
        // case no show ever happened.
        activity.hideLoading()
        // Log the callback name under the manager's tag
        val tag = RewardAdManager.TAG
        // Logs the constant callback name under RewardAdManager's tag at level 2, skipped only
        // when that tag is empty.
        val builder = StringBuilder()
        val text = "onAdShowedFullScreenContent"
        if (!TextUtils.isEmpty(text)) {
            builder.append(text)
        }
        val message = builder.toString()
        if (!TextUtils.isEmpty(tag) && !TextUtils.isEmpty(message)) {
            write(2, tag, message)
        }
    }

    override fun onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent()
        activity.isAdShowing = false
        activity.hideLoading()
        // Empties the manager's ad and clears isAdLoading before loadAd, so the next request
        // starts with no ad held.
        RewardAdManager.instance.run {
            rewardedAd = null
            isAdLoading = false
            loadAd()
        }

        // A dismissal without a preceding show is reported to the user as a failed show.
        if (!rewardEarned) {
            activity.getString(R.string.ad_show_failed_by_same_id).showMessage(0, 7)
        }

        GAEvent("ad").apply {
            putString("action", "ad_complete")
            putString("ad_category", "rewarded_ad")
            putString("ad_unit", getPartyDailyRewardUnitId2())
            track2()
        }

        activity.finish()
        // Log the callback name under the manager's tag
        val tag = RewardAdManager.TAG
        val builder = StringBuilder()
        val text = "onAdDismissedFullScreenContent"
        if (!TextUtils.isEmpty(text)) {
            builder.append(text)
        }
        val message = builder.toString()
        if (!TextUtils.isEmpty(tag) && !TextUtils.isEmpty(message)) {
            write(2, tag, message)
        }
    }

    override fun onAdFailedToShowFullScreenContent(p0: AdError) {
        super.onAdFailedToShowFullScreenContent(p0)
        activity.isAdShowing = false
        activity.hideLoading()

        // Displays the SDK-supplied error text directly rather than a localized resource.
        p0.message.showMessage(0, 7)

        RewardAdManager.instance.run {
            rewardedAd = null
            isAdLoading = false
            loadAd()
        }

        // Finishing after the reload request means the activity closes whether or not the new load
        // succeeds.
        activity.finish()
        // Log the callback name under the manager's tag
        val tag = RewardAdManager.TAG
        val builder = StringBuilder()
        val text = "onAdFailedToShowFullScreenContent"
        if (!TextUtils.isEmpty(text)) {
            builder.append(text)
        }
        val message = builder.toString()
        if (!TextUtils.isEmpty(tag) && !TextUtils.isEmpty(message)) {
            write(2, tag, message)
        }
    }

    override fun onAdClicked() {
        super.onAdClicked()
        GAEvent("ad").apply {
            putString("action", "click_ad")
            putString("ad_category", "rewarded_ad")
            putString("ad_unit", getPartyDailyRewardUnitId2())
            track2()
        }
    }
}
