/*
 * Builds a refreshing banner inside a FrameLayout the caller supplies and picks its unit ID from
 * resolveConfig by site. Site 5 uses the friend-list unit, site 6 the request-list unit, and any
 * other site the default unit. Construction places the view and starts loading at once. With a
 * null activity nothing is created and adView stays null.
 */
package app.ad.inject

import android.annotation.SuppressLint
import android.app.Activity
import android.view.ViewGroup
import android.widget.FrameLayout
import app.ad.resolveConfig
import com.valdator.app.ad.ui.RefreshingBannerAdView

@SuppressLint("ViewConstructor")
class BannerContainer(val activity: Activity?, adContainer: FrameLayout, site: Int) {

    val adContainer: ViewGroup = adContainer

    var adView: RefreshingBannerAdView? = null

    init {
        if (activity != null) {
            val bannerUnitId = when (site) {
                5 -> resolveConfig().friendListBannerUnitId
                6 -> resolveConfig().requestListBannerUnitId
                else -> resolveConfig().bannerUnitId
            }
            // refreshes every 15 seconds
            adView = RefreshingBannerAdView(activity, bannerUnitId, 15, site)
            // Clearing first makes the banner the container's only child, so building a second
            // BannerContainer on the same layout replaces the earlier banner.
            adContainer.removeAllViews()
            adContainer.addView(adView, ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ))
        }
        // With a null activity adView is still null, so load is skipped.
        adView?.load()
    }
}
