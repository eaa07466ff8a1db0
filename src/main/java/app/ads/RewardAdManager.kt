/*
 * Loads one rewarded ad for the party daily unit and passes each outcome to every registered
 * listener. A missing application makes loadAd return silently. If the ad flag, login session or
 * AdManager readiness check fails, it reports a built LoadAdError with code 50. A cached ad is
 * returned at once, and an in-flight load makes the call a no-op. Otherwise it tracks a request
 * event and loads the ad. The callback clears isAdLoading, stores or drops the ad, tracks the
 * result and notifies the listeners. State is shared through the lazy instance.
 */
package app.ads

import app.ad.AdManager
import app.ad.getPartyDailyRewardUnitId2
import analytics.GAEvent
import android.app.Application
import android.text.TextUtils
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.sylabex.OfoApp
import com.sylabex.app.R
import com.sylabex.ofo.business.login.LoginModel
import app.config3.ConfigCache
import app.util3.logMessage
import app.util3.write

class RewardAdManager {

    /**
     * Must be set before loadAd; while null, no listener is told anything.
     */
    var application: Application? = null
    /**
     * Guards against starting a second request while one is pending; both callbacks clear it.
     */
    var isAdLoading = false
    /**
     * Once loaded, this ad is handed to the listeners on each loadAd call without a new request.
     */
    var rewardedAd: RewardedAd? = null
    val listeners = ArrayList<RewardedAdObserver>()

    fun loadAd() {
        if (application == null) {
            return
        }
        // The cached "enable_ad" flag defaults to false, so ads stay off until the config sets it.
        if (!ConfigCache.getBoolean("enable_ad", false) || !LoginModel.hasSession() || !AdManager.getInstance().isReady) {
            for (listener in listeners) {
                // Error code 50 with a localized message is built locally; it does not come from
                // the ad SDK.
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
        // Listeners registered now still hear the outcome of the pending load when its callback
        // fires.
        if (isAdLoading) {
            return
        }
        isAdLoading = true
        val adRequest = AdRequest.Builder().build()
        val requestEvent = GAEvent("ad")
        requestEvent.putString("action", "ad_request")
        requestEvent.putString("ad_category", "rewarded_ad")
        requestEvent.putString("ad_unit", getPartyDailyRewardUnitId2())
        requestEvent.track2()
        // application is non-null here because of the check at entry.
        RewardedAd.load(application!!, getPartyDailyRewardUnitId2(), adRequest, object : RewardedAdLoadCallback() {
            override fun onAdFailedToLoad(adError: LoadAdError) {
                super.onAdFailedToLoad(adError)
                // Cleared before notifying, so a listener may call loadAd again from inside its
                // callback.
                isAdLoading = false
                rewardedAd = null
                val failEvent = GAEvent("ad")
                failEvent.putString("action", "ad_load_fail")
                failEvent.putString("ad_category", "rewarded_ad")
                failEvent.putString("error_code", adError.code.toString())
                failEvent.putString("error_message", adError.message)
                failEvent.putString("ad_unit", getPartyDailyRewardUnitId2())
                failEvent.track2()
                logMessage(TAG, "Ad load failed! $adError")
                for (listener in listeners) {
                    listener.onAdFailedToLoad(adError)
                }
            }

            override fun onAdLoaded(p0: RewardedAd) {
                super.onAdLoaded(p0)
                isAdLoading = false
                rewardedAd = p0
                // Only non-empty parts are written to the log
                val logText = StringBuilder()
                val successMessage = "Ad Load Success! " + p0.responseInfo
                if (!TextUtils.isEmpty(successMessage)) {
                    logText.append(successMessage)
                }
                val logLine = logText.toString()
                if (!TextUtils.isEmpty(TAG) && !TextUtils.isEmpty(logLine)) {
                    // Writes only when both TAG and the text are non-empty.
                    write(2, TAG, logLine)
                }
                val successEvent = GAEvent("ad")
                successEvent.putString("action", "load_success")
                successEvent.putString("ad_category", "rewarded_ad")
                successEvent.putString("ad_unit", getPartyDailyRewardUnitId2())
                successEvent.track2()
                for (listener in listeners) {
                    listener.onAdLoaded(p0)
                }
            }
        })
    }

    companion object {

        val TAG = RewardAdManager::class.simpleName

        /**
         * Lazy singleton, so the cache and listener list are shared by every caller.
         */
        val instance: RewardAdManager by lazy { RewardAdManager() }
    }
}
