/*
 * Load callback that shows an interstitial as soon as it loads. A failed load is logged and
 * finishes the given activity. A successful one is logged, shown with the supplied callback or
 * InterstitialAdManager.eventCallback, and stamps AdTiming.lastShownTime, which starts showAd's
 * cooldown.
 */
package ads

import adtiming.AdTiming
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.sylabex.compat.BaseActivity

internal class ShowOnLoadCallback(
    val callback: FullScreenContentCallback?,
    val activity: BaseActivity,
    val unitId: String,
) : InterstitialAdLoadCallback() {

    override fun onAdFailedToLoad(adError: LoadAdError) {
        InterstitialAdManager.logLoadFailure(unitId, adError)

        activity.finish()
    }

    override fun onAdLoaded(ad: InterstitialAd) {
        InterstitialAdManager.logAdEvent("load_success", unitId)

        ad.fullScreenContentCallback = callback ?: InterstitialAdManager.eventCallback
        ad.show(activity)

        AdTiming.lastShownTime = System.currentTimeMillis()
    }
}
