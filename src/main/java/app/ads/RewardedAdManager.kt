/*
 * Loads and caches one rewarded ad for the official message unit in the im_push_rv scene, and
 * passes each result to every registered listener. Unlike the activity center manager, the only
 * gate is that application is set: no config, session or AdManager check. A cached ad is handed
 * back at once, and isLoading prevents duplicate requests. Failure events here carry no error code
 * or message.
 */
package app.ads

import android.app.Application
import app.ad.AppUnit
import analytics.GAEvent
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback

class RewardedAdManager {

	var application: Application? = null

	var rewardedAd: RewardedAd? = null

	var isLoading = false

	val listeners = ArrayList<RewardedManagerListener>()

	fun loadAd() {
		// Without an application nothing happens and no listener is notified.
		application ?: return
		if (rewardedAd != null) {
			listeners.forEach { listener ->
				listener.onAdLoaded(rewardedAd!!)
			}
			return
		}
		// Calls made during a load return silently and are answered only by the callback.
		if (isLoading) return
		isLoading = true
		val adRequest = AdRequest.Builder().build()
		GAEvent("ad")
			.apply {
				putString("action", "ad_request")
				putString("ad_category", "rewarded_ad")
				putString("ad_unit", AppUnit.getOfficialMsgRewardedUnitId())
				putString("ad_scene", "im_push_rv")
			}
			.track2()
		RewardedAd.load(application!!, AppUnit.getOfficialMsgRewardedUnitId(), adRequest, object : RewardedAdLoadCallback() {
			override fun onAdFailedToLoad(adError: LoadAdError) {
				super.onAdFailedToLoad(adError)
				isLoading = false
				rewardedAd = null
				GAEvent("ad")
					.apply {
						putString("action", "ad_load_fail")
						putString("ad_category", "rewarded_ad")
						putString("ad_unit", AppUnit.getOfficialMsgRewardedUnitId())
						putString("ad_scene", "im_push_rv")
					}
					.track2()
				listeners.forEach { listener ->
					listener.onAdFailedToLoad(adError)
				}
			}

			override fun onAdLoaded(p0: RewardedAd) {
				super.onAdLoaded(p0)
				isLoading = false
				// Kept so later loadAd calls deliver it without a new request.
				rewardedAd = p0
				GAEvent("ad")
					.apply {
						putString("action", "load_success")
						putString("ad_category", "rewarded_ad")
						putString("ad_unit", AppUnit.getOfficialMsgRewardedUnitId())
						putString("ad_scene", "im_push_rv")
					}
					.track2()
				listeners.forEach { listener ->
					listener.onAdLoaded(p0)
				}
			}
		})
	}

	companion object {

		private val TAG = RewardedAdManager::class.simpleName

		/**
		 * A single shared instance, created on first access.
		 */
		val instance by lazy { RewardedAdManager() }
	}
}
