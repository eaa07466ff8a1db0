/*
 * Runs the native ad load loop on the given looper, and each message carries the Context. A
 * message starts a load only when canPreload holds, nothing is loading, the queue has room and
 * failLoadInterval has passed since lastLoadTime. Every message then re-posts itself five seconds
 * later, so the loop runs until its messages are removed.
 */
package app.ads

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.util.Log
import app.ad.AppUnit
import analytics.GAEvent
import app.config3.AppConfigProvider
import app.core2.TimeUtils
import app.util3.LogHelper as Logger
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest

class PreloadHandler(val owner: NativeAdPreloader, looper: Looper) : Handler(looper) {

	override fun handleMessage(msg: Message) {
		super.handleMessage(msg)
		val context = msg.obj
		if (context is Context) {
			if (NativeAdPreloader.canPreload() && !owner.isLoading && owner.pendingAds.size < 5) {
				// Example: with failLoadInterval 30 and a failure at 100, ticks at 105 to 125 are
				// skipped and the load resumes at the first tick at or after 130.
				if ((TimeUtils.now() - owner.lastLoadTime) >= AppConfigProvider.getAdRule().failLoadInterval) {
					// Verbose log (priority 2), skipped when tag or text is empty
					val logText = StringBuilder().apply {
						val part = "开始加载广告"
						if (!TextUtils.isEmpty(part)) append(part)
					}.toString()
					if (!TextUtils.isEmpty(NativeAdPreloader.TAG) && !TextUtils.isEmpty(logText)) {
						Logger.println(Log.VERBOSE, NativeAdPreloader.TAG, logText)
					}
					// Set before the request so the ticks that follow skip loading until a
					// callback clears it.
					owner.isLoading = true
					val adLoader = AdLoader.Builder(context, AppUnit.getNativeUnitId())
						.forNativeAd { nativeAd ->
							owner.isLoading = false
							// If the queue is full the ad is discarded, but onAdReady is still
							// called with it.
							owner.pendingAds.offer(nativeAd)
							owner.onAdReady?.invoke(nativeAd)
						}
						.withAdListener(NativeAdListener(owner))
						.build()
					adLoader.loadAd(AdRequest.Builder().build())
					GAEvent("ad")
						.apply {
							putString("action", "ad_request")
							putString("ad_category", "native_ad")
							putString("ad_scene", "swipe_card_page")
							putString("ad_unit", AppUnit.getNativeUnitId())
						}
						.track2()
				}
			}
		}
		// The message is re-posted even when no load happened, including when obj was not a
		// Context.
		val message = Message.obtain()
		message.obj = context
		sendMessageDelayed(message, 5 * 1000)
	}
}
