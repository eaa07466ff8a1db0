/*
 * Handles the full-screen events of a rewarded ad shown from RewardedAdActivityV2, using
 * PaymentRewardAdManager as the shared ad holder. The RewardedAd passed in is used only to read
 * its mediation adapter class name for the show event. Show, completion and click are tracked in
 * the chat_coin scene. Dismissal and failure clear the activity flag, refresh its loading state,
 * reset the manager and call loadAd, then finish the activity. Each lifecycle callback logs its
 * name with Log.d.
 */
package app.ad.inject

import android.util.Log
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.rewarded.RewardedAd
import com.valdator.app.ad.ui.RewardedAdActivityV2
import com.sylabex.app.R
import analytics.GAEvent
import app.ad.getRewardUnitId2
import app.ads.PaymentRewardAdManager
import app.ui2.showMessage

class RewardedAdCallbackV2(
    private val activity: RewardedAdActivityV2,
    private val rewardedAd: RewardedAd
) : FullScreenContentCallback() {
    /**
     * Set when the ad is shown; without it, dismissal shows the same-id failure message.
     */
    private var adShown = false

    override fun onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent()
        activity.isAdShowing = true
        adShown = true
        activity.refreshLoadingState()

        GAEvent("ad").apply {
            putString("action", "show_success")
            putString("ad_category", "rewarded_ad")
            putString("ad_unit", getRewardUnitId2())
            // Reads responseInfo from the ad given to the constructor, so show tracking records
            // which mediation adapter served it.
            putString("mediation adapter", rewardedAd.responseInfo.mediationAdapterClassName)
            putString("ad_scene", "chat_coin")
            track2()
        }

        Log.d(PaymentRewardAdManager.TAG, "onAdShowedFullScreenContent")
    }

    override fun onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent()
        activity.isAdShowing = false
        activity.refreshLoadingState()
        PaymentRewardAdManager.instance.run {
            // Inside run the manager is the innermost receiver, so rewardedAd resolves to its
            // property, not this callback's constructor value; the bare name in the failure
            // handler resolves the same way.
            this.rewardedAd = null
            isAdLoading = false
            loadAd()
        }
        // Dismissal without a prior show is reported as a failed show.
        if (!adShown) {
            activity.getString(R.string.ad_show_failed_by_same_id).showMessage(0, 7)
        }

        GAEvent("ad").apply {
            putString("action", "ad_complete")
            putString("ad_category", "rewarded_ad")
            putString("ad_unit", getRewardUnitId2())
            putString("ad_scene", "chat_coin")
            track2()
        }

        activity.finish()

        Log.d(PaymentRewardAdManager.TAG, "onAdDismissedFullScreenContent")
    }

    override fun onAdFailedToShowFullScreenContent(p0: AdError) {
        super.onAdFailedToShowFullScreenContent(p0)

        activity.isAdShowing = false
        activity.refreshLoadingState()

        // Shows the AdError's message as-is before resetting the manager.
        p0.message.showMessage(0, 7)

        PaymentRewardAdManager.instance.run {
            rewardedAd = null
            isAdLoading = false
            loadAd()
        }
        // The activity closes right after requesting a new ad, whatever the outcome of that load.
        activity.finish()
        Log.d(PaymentRewardAdManager.TAG, "onAdFailedToShowFullScreenContent")
    }

    override fun onAdClicked() {
        super.onAdClicked()
        GAEvent("ad").apply {
            putString("action", "click_ad")
            putString("ad_category", "rewarded_ad")
            putString("ad_unit", getRewardUnitId2())
            putString("ad_scene", "chat_coin")
            track2()
        }
    }
}
