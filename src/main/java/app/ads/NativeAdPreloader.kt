/*
 * Holds a bounded queue of preloaded native ads and the state that the load loop shares: the
 * loading flag, the time of the last failure, the failure count and the ready callback. preload
 * starts the loop by posting the context to a PreloadHandler on the main looper. That handler
 * re-posts itself every five seconds, so preload first removes earlier messages to keep a single
 * chain. canPreload combines remote config, session, ad SDK readiness and a rule for subscribers
 * who deposited recently.
 */
package app.ads

import android.content.Context
import android.os.Looper
import android.os.Message
import app.ad.AdManager
import app.config3.AppConfigProvider
import app.config3.AsrConfig
import app.config3.ConfigCache
import app.core2.TimeUtils
import com.google.android.gms.ads.nativead.NativeAd
import com.sylabex.bill.PaymentManager
import com.sylabex.ofo.business.login.LoginModel
import java.util.concurrent.LinkedBlockingQueue

class NativeAdPreloader {

	/**
	 * Capacity 5: offer on a full queue returns false and the extra ad is dropped.
	 */
	val pendingAds = LinkedBlockingQueue<NativeAd>(5)

	/**
	 * Starts at 0, so the first load is not held back by failLoadInterval.
	 */
	var lastLoadTime = 0L

	var isLoading = false

	val handler by lazy {
		PreloadHandler(this, Looper.getMainLooper())
	}

	var failCount = 0

	var onAdReady: ((NativeAd) -> Unit)? = null

	var context: Context? = null

	/** The queue, the ready callback and the failure count under the names the native ad load callback uses. */
	val adQueue: LinkedBlockingQueue<NativeAd> get() = pendingAds

	var onLoaded: ((NativeAd) -> Unit)?
		get() = onAdReady
		set(value) { onAdReady = value }

	var retryCount: Int
		get() = failCount
		set(value) { failCount = value }

	fun preload() {
		val canPreload = canPreload()
		val size = pendingAds.size
		// A null context means no loop is started, because the handler needs a Context to build
		// the AdLoader.
		if (canPreload && !isLoading && size < 5 && context != null) {
			handler.removeCallbacksAndMessages(null)
			handler.sendMessage(Message.obtain().apply { obj = context })
		}
	}

	companion object {

		val TAG = NativeAdPreloader::class.simpleName

		/**
		 * This holds a Lazy, not the preloader itself, so callers must read .value.
		 */
		val instance = lazy { NativeAdPreloader() }

		fun canPreload(): Boolean {
			// The subscriber rule applies only when is_first_charge_diamonds is false. Example:
			// with limit_day 3 the window is 3*24*3600 = 259200, so a deposit 100000 earlier in
			// the same unit blocks native ads.
			if (!PaymentManager.accountInfo.is_first_charge_diamonds) {
				// Users who deposited recently get no native ads for limit_day days
				if (AppConfigProvider.getSubscriberAdRule().limit_day > 0 && AppConfigProvider.getSubscriberAdRule().limit_ad_type?.contains("nativeAd") == true &&
					TimeUtils.now() - PaymentManager.accountInfo.last_deposit_time < AppConfigProvider.getSubscriberAdRule().limit_day * 24 * 3600L) {
					return false
				}
			}
			return ConfigCache.getBoolean("enable_ad", false) && LoginModel.hasSession() && AppConfigProvider.getAdRule().enableHomeNativeAd && AdManager.getInstance().isReady() && AsrConfig.getBoolean("enable_home_native_ad", false)
		}
	}
}
