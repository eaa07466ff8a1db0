/*
 * Loads one rewarded ad for the payment scene and passes each outcome to every registered
 * listener. loadAd runs a chain of gates before it loads. If there is no application, it returns
 * silently. A recent-deposit limit and the config, login and AdManager checks each report a built
 * LoadAdError with code 50. A cached ad is handed out at once, and a load already in flight makes
 * the call do nothing. Otherwise it tracks a request event and calls RewardedAd.load, whose
 * callback resets isAdLoading, updates the cache and notifies the listeners. All callers share
 * this state through the lazy instance, so application must be set before loadAd is called.
 */
package app.ads

import app.ad.AdManager
import app.ad.getRewardUnitId2
import analytics.GAEvent
import android.app.Application
import android.util.Log
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.sylabex.OfoApp
import com.sylabex.app.R
import com.sylabex.bill.PaymentManager
import com.sylabex.ofo.business.login.LoginModel
import app.config3.AppConfigProvider
import app.config3.ConfigCache
import app.core2.TimeUtils

class PaymentRewardAdManager {

    /**
     * While this is null, loadAd returns without notifying any listener.
     */
    var application: Application? = null
    /**
     * Set just before RewardedAd.load and cleared in both callbacks, so overlapping loadAd calls
     * start only one request.
     */
    var isAdLoading = false
    /**
     * While set, loadAd hands this ad to the listeners synchronously instead of requesting a new
     * one.
     */
    var rewardedAd: RewardedAd? = null
    /**
     * Every listener hears every outcome, including gated failures and cached hits.
     */
    val listeners = ArrayList<RewardedAdResultListener>()

    fun loadAd() {
        if (application == null) {
            return
        }
        // The deposit cooldown below is checked only when is_first_charge_diamonds is false.
        val isCharged = PaymentManager.accountInfo.is_first_charge_diamonds
        if (!isCharged) {
            // Reward ads stay off for a configured number of days after a deposit
            val lastRewardTime = PaymentManager.accountInfo.last_deposit_time
            val subscriberAdRule = AppConfigProvider.getSubscriberAdRule()
            val limitAdType = subscriberAdRule.limit_ad_type
            // Example: with limit_day 3, limit_ad_type containing "rewardAd" and a deposit 2 days
            // ago, 172800 < 259200, so the listeners get the error and no request is made.
            if (subscriberAdRule.limit_day > 0 && limitAdType != null && limitAdType.contains("rewardAd") && TimeUtils.currentTimeSeconds() - lastRewardTime < subscriberAdRule.limit_day * 24 * 3600L) {
                for (listener in listeners) {
                    // Code 50 with a localized message is built here, and the gates below reuse
                    // the same error, so listeners cannot tell which gate failed.
                    listener.onAdFailedToLoad(LoadAdError(50, OfoApp.getAppContext().getString(R.string.ofo_error_load_ad), "", null, null))
                }
                return
            }
        }
        // Fails if the cached "enable_ad" flag is off (it defaults to false), if there is no login
        // session, if payment reward ads are disabled in the ad rule, or if AdManager is not
        // ready.
        if (!ConfigCache.getBoolean("enable_ad", false) || !LoginModel.hasSession() || !AppConfigProvider.getAdRule().enablePaymentRewardAd || !AdManager.getInstance().isReady) {
            for (listener in listeners) {
                listener.onAdFailedToLoad(LoadAdError(50, OfoApp.getAppContext().getString(R.string.ofo_error_load_ad), "", null, null))
            }
            return
        }
        if (rewardedAd != null) {
            for (listener in listeners) {
                listener.onAdLoaded(rewardedAd!!)
            }
            return
        }
        // Returns without notifying; waiting listeners are served when the running load's callback
        // fires.
        if (isAdLoading) {
            return
        }
        isAdLoading = true
        val adRequest = AdRequest.Builder().build()
        val requestEvent = GAEvent("ad")
        requestEvent.putString("action", "ad_request")
        requestEvent.putString("ad_category", "rewarded_ad")
        // The same unit id is used for the analytics events and for the load itself.
        requestEvent.putString("ad_unit", getRewardUnitId2())
        requestEvent.putString("ad_scene", "chat_coin")
        requestEvent.track2()
        RewardedAd.load(application!!, getRewardUnitId2(), adRequest, object : RewardedAdLoadCallback() {
            override fun onAdFailedToLoad(adError: LoadAdError) {
                super.onAdFailedToLoad(adError)
                // Reset before the listeners run, so a listener that calls loadAd again starts a
                // fresh request.
                isAdLoading = false
                rewardedAd = null
                Log.e(TAG, "Ad load failed! $adError")
                val failEvent = GAEvent("ad")
                failEvent.putString("action", "ad_load_fail")
                failEvent.putString("ad_category", "rewarded_ad")
                failEvent.putString("ad_unit", getRewardUnitId2())
                failEvent.putString("ad_scene", "chat_coin")
                failEvent.putString("error_code", adError.code.toString())
                failEvent.putString("error_message", adError.message)
                failEvent.track2()
                for (listener in listeners) {
                    listener.onAdFailedToLoad(adError)
                }
            }

            override fun onAdLoaded(p0: RewardedAd) {
                super.onAdLoaded(p0)
                isAdLoading = false
                // Cached so that later loadAd calls reuse this ad without a network load.
                rewardedAd = p0
                Log.d(TAG, "Ad Load Success! " + p0.responseInfo)
                val successEvent = GAEvent("ad")
                successEvent.putString("action", "load_success")
                successEvent.putString("ad_category", "rewarded_ad")
                successEvent.putString("ad_unit", getRewardUnitId2())
                successEvent.putString("ad_scene", "chat_coin")
                successEvent.track2()
                for (listener in listeners) {
                    listener.onAdLoaded(p0)
                }
            }
        })
    }

    companion object {

        val instance: PaymentRewardAdManager by lazy { PaymentRewardAdManager() }

        val TAG = PaymentRewardAdManager::class.simpleName
    }
}
