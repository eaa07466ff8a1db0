/*
 * Loads and caches one rewarded ad for the activity center scene and passes each result to every
 * registered listener. loadAd first needs an application, then checks the ad config flag, the
 * login session and AdManager readiness. A cached ad is handed back at once, and isLoading stops a
 * second request while one is in flight. The SDK callback clears isLoading, stores or drops the
 * cached ad, sends an analytics event and then notifies the listeners, so callers must register
 * before calling loadAd to hear the outcome.
 */
package app.ads

import android.app.Application
import android.text.TextUtils
import android.util.Log
import app.ad.AdManager
import app.ad.AppUnit
import analytics.GAEvent
import app.config3.ConfigCache
import app.util3.LogHelper as Logger
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.sylabex.OfoApp
import com.sylabex.app.R
import com.sylabex.ofo.business.login.LoginModel

class ActivityCenterRewardedAdManager {

	var application: Application? = null

	var rewardedAd: RewardedAd? = null

	var isLoading = false

	val listeners = ArrayList<RewardedLoaderListener>()

	fun loadAd() {
		// Without an application nothing happens: no request is sent and no listener is called.
		application ?: return
		// When ads are off, there is no session or AdManager is not ready, each listener gets a
		// LoadAdError built here (code 50, localized message) and no request is sent.
		if (!ConfigCache.getBoolean("enable_ad", false) || !LoginModel.hasSession() || !AdManager.getInstance().isReady()) {
			listeners.forEach { appOpenLoadListener ->
				appOpenLoadListener.onAdFailedToLoad(LoadAdError(50, OfoApp.appContext.getString(R.string.ofo_error_load_ad), "", null, null))
			}
			return
		}
		// The cached ad is not cleared here, so every call delivers the same instance again until
		// rewardedAd is reset elsewhere.
		if (rewardedAd != null) {
			listeners.forEach { appOpenLoadListener ->
				appOpenLoadListener.onAdLoaded(rewardedAd!!)
			}
			return
		}
		// A call made during a load returns silently; its listeners hear the result only through
		// the callback below.
		if (isLoading) return
		isLoading = true
		val adRequest = AdRequest.Builder().build()
		GAEvent("ad")
			.apply {
				putString("action", "ad_request")
				putString("ad_category", "rewarded_ad")
				putString("ad_scene", "activity_center")
				putString("ad_unit", AppUnit.getPartyACRewardedUnitId())
			}
			.track2()
		RewardedAd.load(application!!, AppUnit.getPartyACRewardedUnitId(), adRequest, object : RewardedAdLoadCallback() {
			override fun onAdFailedToLoad(adError: LoadAdError) {
				super.onAdFailedToLoad(adError)
				isLoading = false
				// Dropping the ad on failure makes the next loadAd send a fresh request.
				rewardedAd = null
				GAEvent("ad")
					.apply {
						putString("action", "ad_load_fail")
						putString("ad_category", "rewarded_ad")
						putString("error_code", adError.code.toString())
						putString("error_message", adError.message)
						putString("ad_scene", "activity_center")
						putString("ad_unit", AppUnit.getPartyACRewardedUnitId())
					}
					.track2()
				Logger.log(TAG, "Ad load failed! $adError")
				listeners.forEach { appOpenLoadListener ->
					appOpenLoadListener.onAdFailedToLoad(adError)
				}
			}

			override fun onAdLoaded(p0: RewardedAd) {
				super.onAdLoaded(p0)
				isLoading = false
				// Caching the ad lets later loadAd calls deliver it without a network request.
				rewardedAd = p0
				// Verbose log (priority 2), skipped when tag or text is empty
				val logText = StringBuilder().apply {
					val part = "Ad Load Success! ${p0.responseInfo}"
					if (!TextUtils.isEmpty(part)) append(part)
				}.toString()
				if (!TextUtils.isEmpty(TAG) && !TextUtils.isEmpty(logText)) {
					Logger.println(Log.VERBOSE, TAG, logText)
				}
				GAEvent("ad")
					.apply {
						putString("action", "load_success")
						putString("ad_category", "rewarded_ad")
						putString("ad_scene", "activity_center")
						putString("ad_unit", AppUnit.getPartyACRewardedUnitId())
					}
					.track2()
				listeners.forEach { appOpenLoadListener ->
					appOpenLoadListener.onAdLoaded(p0)
				}
			}
		})
	}

	companion object {

		val TAG = ActivityCenterRewardedAdManager::class.simpleName

		/**
		 * A single shared instance, created on first access.
		 */
		val instance by lazy { ActivityCenterRewardedAdManager() }
	}
}
