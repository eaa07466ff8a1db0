/*
 * A one-shot layout listener that sizes the inner banner to RefreshingBannerAdView.getAdSize once
 * the watched view is laid out. It then marks the banner layout-ready and passes callback to
 * onLayoutReady.
 */
package app.ad.inject

import android.view.View
import android.view.ViewGroup
import com.valdator.app.ad.ui.RefreshingBannerAdView

class LayoutReadyListener(
    val adView: RefreshingBannerAdView,
    val callback: () -> Unit
) : View.OnLayoutChangeListener {

    override fun onLayoutChange(
        v: View,
        left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
    ) {
        // The listener removes itself first, so later layout changes never resize the ad again.
        // Each registration fires once.
        v.removeOnLayoutChangeListener(this)

        val adSize = RefreshingBannerAdView.getAdSize(adView)
        adView.innerAdView.setAdSize(adSize)
        with(adView.innerAdView) {
            // An inner view with no layout params throws instead of being sized.
            layoutParams?.apply {
                width = adSize.getWidthInPixels(adView.activity)
                height = adSize.getHeightInPixels(adView.activity)
                layoutParams = this
            } ?: throw NullPointerException("null cannot be cast to non-null type android.view.ViewGroup.LayoutParams")
        }

        // The flag is set before onLayoutReady runs, so that method sees the layout as ready.
        adView.layoutReady = true
        adView.onLayoutReady(callback)
    }
}
