/*
 * Reports the outcome of a rewarded ad load: the loaded ad or its error.
 */
package app.ads

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd

interface AdLoadCallback {

    fun onLoaded(rewardedAd: RewardedAd)

    fun onLoadFailed(adError: LoadAdError)
}
