/*
 * Full-screen callback for a rewarded ad shown from OfficialMsgRewardedAdActivity. Its events use
 * the unit from getOfficialMsgRewardedUnitId and the fixed scene "im_push_rv". Showing and
 * dismissing toggle the activity's adShowing flag and refresh its state. A dismissal and a show
 * failure both clear RewardedAdManager's cached ad, reset its loading flag, request a new ad and
 * finish the activity. adShown records whether content ever appeared, and a dismissal without a
 * prior show counts as no reward.
 */
package app.ad.inject

import analytics.GAEvent
import app.ad.getOfficialMsgRewardedUnitId2 as getOfficialMsgRewardedUnitId
import app.ads.RewardedAdManager
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.valdator.app.ad.ui.OfficialMsgRewardedAdActivity

class OfficialRewardAdCallback(
    val activity: OfficialMsgRewardedAdActivity
) : FullScreenContentCallback() {

    /**
     * Only onAdShowedFullScreenContent sets this, and only the dismissal path reads it.
     */
    var adShown = false

    override fun onAdClicked() {
        super.onAdClicked()
        val event = GAEvent("ad")
        event.put("action", "click_ad")
        event.put("ad_category", "rewarded_ad")
        event.put("ad_unit", getOfficialMsgRewardedUnitId())
        event.put("ad_scene", "im_push_rv")
        event.send()
    }

    override fun onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent()
        activity.adShowing = false
        activity.refreshState()
        // The used ad is dropped and isLoading cleared before loadAd asks for the next one.
        RewardedAdManager.instance.apply {
            rewardedAd = null
            isLoading = false
            loadAd()
        }
        // When the ad was dismissed without ever showing, the user earns nothing.
        if (!adShown) {
            activity.onRewardNotEarned()
        }
        val event = GAEvent("ad")
        event.put("action", "ad_complete")
        event.put("ad_category", "rewarded_ad")
        event.put("ad_unit", getOfficialMsgRewardedUnitId())
        event.put("ad_scene", "im_push_rv")
        event.send()
        // The activity finishes only after the completion event has been sent.
        activity.finish()
    }

    override fun onAdFailedToShowFullScreenContent(p0: AdError) {
        super.onAdFailedToShowFullScreenContent(p0)
        activity.adShowing = false
        activity.refreshState()

        // A show failure always counts as no reward, whatever adShown holds.
        activity.onRewardNotEarned()

        RewardedAdManager.instance.apply {
            rewardedAd = null
            isLoading = false
            loadAd()
        }
        activity.finish()
    }

    override fun onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent()

        // adShowing and adShown are both set before refreshState, so the refreshed state reflects
        // the showing ad.
        activity.adShowing = true
        adShown = true

        activity.refreshState()

        val event = GAEvent("ad")
        event.put("action", "show_success")
        event.put("ad_category", "rewarded_ad")
        event.put("ad_unit", getOfficialMsgRewardedUnitId())
        event.put("ad_scene", "im_push_rv")
        event.send()
    }
}
