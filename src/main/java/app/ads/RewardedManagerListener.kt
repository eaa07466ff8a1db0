/*
 * Callback type held by RewardedAdManager.listeners for each load result.
 */
package app.ads

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd

interface RewardedManagerListener {

	fun onAdLoaded(rewardedAd: RewardedAd)

	fun onAdFailedToLoad(adError: LoadAdError)
}
