/*
 * Handles the full-screen events of a rewarded ad shown from PartyACRewardedAdActivity and keeps
 * that activity, the shared ActivityCenterRewardedAdManager and analytics in step. On show it sets
 * the activity's isAdShowing flag and refreshes its loading state. On dismissal or show failure it
 * clears the flag, drops the manager's ad, resets its loading flag and starts a new load, then
 * finishes the activity. Show, completion and click are each reported as an "ad" event in the
 * activity_center scene, and the three lifecycle callbacks also log their own name under the
 * manager's tag. The private rewardEarned flag decides whether dismissal shows a failure message.
 */
package app.ad.inject

import android.text.TextUtils
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.valdator.app.ad.ui.PartyACRewardedAdActivity
import com.sylabex.app.R
import analytics.GAEvent
import app.ad.getPartyACRewardedUnitId2
import app.ads.ActivityCenterRewardedAdManager
import app.ui2.showMessage
import app.util3.write
import org.greenrobot.eventbus.EventBus as EventDispatcher
import im.model.ObjectIdFlag

class PartyACRewardedAdCallback(private val activity: PartyACRewardedAdActivity) : FullScreenContentCallback() {
    /**
     * Starts false for each callback instance and is set only when the ad is shown, so its name
     * overstates what it records.
     */
    private var rewardEarned = false

    override fun onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent()
        activity.isAdShowing = true
        // Setting this on show, not on any reward event, is what stops dismissal from showing the
        // failure message.
        rewardEarned = true
        activity.refreshLoadingState()
        GAEvent("ad").apply {
            putString("action", "show_success")
            putString("ad_category", "rewarded_ad")
            putString("ad_scene", "activity_center")
            putString("ad_unit", getPartyACRewardedUnitId2())
            track2()
        }
        // Log the callback name under the manager's tag
        val tag = ActivityCenterRewardedAdManager.TAG
        // The builder only ever holds the constant callback name, so message equals text, and
        // write runs at level 2 whenever the tag is non-empty.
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
        activity.refreshLoadingState()
        // Drops the consumed ad and clears isLoading before loadAd, so the replacement request
        // starts with no ad held.
        ActivityCenterRewardedAdManager.instance.run {
            rewardedAd = null
            isLoading = false
            loadAd()
        }

        // A dismissal that arrives without a prior show callback is treated as a failed show and
        // reported with the same-id message.
        if (!rewardEarned) {
            activity.getString(R.string.ad_show_failed_by_same_id).showMessage(0, 7)
        }

        GAEvent("ad").apply {
            putString("action", "ad_complete")
            putString("ad_category", "rewarded_ad")
            putString("ad_scene", "activity_center")
            putString("ad_unit", getPartyACRewardedUnitId2())
            track2()
        }

        // The activity finishes before the log line; the logging reads only constants, so this
        // order does not affect it.
        activity.finish()
        // Log the callback name under the manager's tag
        val tag = ActivityCenterRewardedAdManager.TAG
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
        activity.refreshLoadingState()
        // Posts an ObjectIdFlag with false as its first argument on the default EventBus; only
        // this failure path posts it, not dismissal.
        EventDispatcher.getDefault().post(ObjectIdFlag(false, ""))

        // Shows a fixed string resource, not the AdError's own message as the daily and V2
        // callbacks do.
        activity.getString(R.string.party_ad_loading_failed_please_try_again).showMessage(0, 7)

        ActivityCenterRewardedAdManager.instance.run {
            rewardedAd = null
            isLoading = false
            loadAd()
        }

        activity.finish()
        // Log the callback name under the manager's tag
        val tag = ActivityCenterRewardedAdManager.TAG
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

    /**
     * Click is analytics only; it changes neither the activity nor the manager.
     */
    override fun onAdClicked() {
        super.onAdClicked()
        GAEvent("ad").apply {
            putString("action", "click_ad")
            putString("ad_category", "rewarded_ad")
            putString("ad_scene", "activity_center")
            putString("ad_unit", getPartyACRewardedUnitId2())
            track2()
        }
    }
}
