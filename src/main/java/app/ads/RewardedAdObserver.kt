/*
 * Two-method callback for the loaded rewarded ad or the load error.
 */
package app.ads

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd

interface RewardedAdObserver {

	fun onAdLoaded(rewardedAd: RewardedAd)

	fun onAdFailedToLoad(error: LoadAdError)
}
