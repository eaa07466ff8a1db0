/*
 * Singleton that loads rewarded ads per ad unit id, caches them in a map and reports each result
 * to every registered AdLoadCallback. Requests need a session and AdManager readiness, and an ad
 * already cached for the unit is delivered at once. One isLoading flag covers all unit ids, so
 * while any unit is loading, requests for other units are dropped without callbacks. Every
 * listener receives results for every unit, not only the one it asked for.
 */
package app.ads

import android.text.TextUtils
import android.util.Log
import app.ad.AdManager
import app.ad.AppUnit
import analytics.GAEvent
import app.util3.LogHelper as Logger
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.sylabex.OfoApp
import com.sylabex.ofo.business.login.LoginModel

object RewardedAdLoader {

	/**
	 * A null or missing entry means no ad is ready for that unit.
	 */
	val rewardedAds = mutableMapOf<String, RewardedAd?>()
	val listeners = ArrayList<AdLoadCallback>()

	var isLoading: Boolean = false

	/** loadRewardedAd under the name the ad callbacks call. */
	fun load(unitId: String) = loadRewardedAd(unitId)

	fun loadRewardedAd(unitId: String) {
		// Returns without notifying listeners, unlike the activity center manager.
		if (!LoginModel.hasSession() || !AdManager.getInstance().isReady()) return
		if (rewardedAds[unitId] != null) {
			listeners.forEach { listener ->
				listener.onLoaded(rewardedAds[unitId]!!)
			}
			return
		}
		if (isLoading) return
		isLoading = true
		val adRequest = AdRequest.Builder().build()
		GAEvent("ad")
			.apply {
				putString("action", "ad_request")
				putString("ad_category", "rewarded_ad")
				putString("ad_unit", unitId)
			}
			.track2()
		RewardedAd.load(OfoApp.appContext, unitId, adRequest, object: RewardedAdLoadCallback() {
			override fun onAdFailedToLoad(adError: LoadAdError) {
				super.onAdFailedToLoad(adError)
				isLoading = false
				// Storing null on failure lets the next call for this unit send a new request.
				rewardedAds[unitId] = null
				GAEvent("ad")
					.apply {
						putString("action", "ad_load_fail")
						putString("ad_category", "rewarded_ad")
						putString("error_code", adError.code.toString())
						putString("error_message", adError.message)
						putString("ad_unit", unitId)
					}
					.track2()
				Logger.log("CommonAdLoader", "Ad load failed! $adError")
				listeners.forEach { listener ->
					listener.onLoadFailed(adError)
				}
			}

			override fun onAdLoaded(rewardedAd: RewardedAd) {
				super.onAdLoaded(rewardedAd)
				isLoading = false
				// The cached ad stays in the map and is delivered again on each later call for the
				// unit.
				rewardedAds[unitId] = rewardedAd
				// Verbose log (priority 2), skipped when tag or text is empty
				val logText = StringBuilder().apply {
					val part = "Ad Load Success! ${rewardedAd.responseInfo}"
					if (!TextUtils.isEmpty(part)) append(part)
				}.toString()
				if (!TextUtils.isEmpty("CommonAdLoader") && !TextUtils.isEmpty(logText)) {
					Logger.println(Log.VERBOSE, "CommonAdLoader", logText)
				}
				GAEvent("ad")
					.apply {
						putString("action", "load_success")
						putString("ad_category", "rewarded_ad")
						putString("ad_unit", unitId)
					}
					.track2()
				listeners.forEach { listener ->
					listener.onLoaded(rewardedAd)
				}
			}
		})
	}
}
