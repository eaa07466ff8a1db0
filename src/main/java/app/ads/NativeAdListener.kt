/*
 * Reports native ad clicks and load failures on the swipe card page to analytics, and feeds
 * failures back into the owning NativeAdPreloader. A failure clears the owner's loading flag and
 * stamps lastLoadTime, so PreloadHandler waits failLoadInterval before trying again. It also
 * counts the failure.
 */
package app.ads

import android.util.Log
import app.ad.AppUnit
import analytics.GAEvent
import unnamed.MiscUtils
import app.core2.TimeUtils
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

class NativeAdListener(val owner: NativeAdPreloader) : AdListener() {

	override fun onAdClicked() {
		super.onAdClicked()
		// A click is also sent as a separate home "enter" event, in addition to the ad event
		// below.
		MiscUtils.buildRequest("click", "home", "ad_picture", "social")
			.apply {
				putString("type", "enter")
			}
			.track2()
		GAEvent("ad")
			.apply {
				putString("action", "click_ad")
				putString("ad_category", "native_ad")
				putString("ad_scene", "swipe_card_page")
				putString("ad_unit", AppUnit.getNativeUnitId())
			}
			.track2()
	}

	override fun onAdFailedToLoad(error: LoadAdError) {
		super.onAdFailedToLoad(error)
		GAEvent("ad")
			.apply {
				putString("action", "ad_load_fail")
				putString("ad_category", "native_ad")
				putString("error_code", error.code.toString())
				putString("error_message", error.message)
				putString("ad_scene", "swipe_card_page")
				putString("ad_unit", AppUnit.getNativeUnitId())
			}
			.track2()
		Log.e(NativeAdPreloader.TAG, error.toString())
		owner.isLoading = false
		owner.lastLoadTime = TimeUtils.now()
		owner.failCount += 1
		// On the fifth failure the handler's queued messages are removed, which ends the
		// five-second retry loop.
		if (owner.failCount >= 5) {
			owner.handler.removeCallbacksAndMessages(null)
		}
	}
}
