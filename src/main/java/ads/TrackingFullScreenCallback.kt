/*
 * Full-screen callback that passes each event first to InterstitialAdManager.eventCallback and
 * then to the optional delegate. Clicks and impressions are also tracked for the unit as click_ad
 * and show_success. Dismiss, show and show-failure events are only forwarded.
 */
package ads

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

internal class TrackingFullScreenCallback(
    val delegate: FullScreenContentCallback?,
    val unitId: String,
) : FullScreenContentCallback() {
    override fun onAdClicked() {
        InterstitialAdManager.eventCallback.onAdClicked()
        delegate?.onAdClicked()

        InterstitialAdManager.logAdEvent("click_ad", unitId)
    }

    override fun onAdDismissedFullScreenContent() {
        InterstitialAdManager.eventCallback.onAdDismissedFullScreenContent()
        delegate?.onAdDismissedFullScreenContent()
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        InterstitialAdManager.eventCallback.onAdFailedToShowFullScreenContent(adError)
        delegate?.onAdFailedToShowFullScreenContent(adError)
    }

    /**
     * show_success is recorded on impression rather than on onAdShowedFullScreenContent, and only
     * after both callbacks have run.
     */
    override fun onAdImpression() {
        InterstitialAdManager.eventCallback.onAdImpression()
        delegate?.onAdImpression()

        InterstitialAdManager.logAdEvent("show_success", unitId)
    }

    override fun onAdShowedFullScreenContent() {
        InterstitialAdManager.eventCallback.onAdShowedFullScreenContent()
        delegate?.onAdShowedFullScreenContent()
    }
}
