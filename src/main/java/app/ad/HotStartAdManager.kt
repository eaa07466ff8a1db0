/*
 * Decides when a hot start app-open ad may be loaded, and loads it into the cache of an
 * AppOpenAdManager. tryLoadAd runs the checks in turn: feature and config switches, a logged-in
 * session, a cached ad that is missing or at least four hours old, a show interval stored in MMKV,
 * and a retry delay set after failures. If all pass, it calls loadAd at once or waits on
 * AdManager. loadAd sets the loader's loading flag, and the load callbacks clear it.
 */
package app.ad

import analytics.GAEvent
import android.os.Handler
import app.config3.AppConfigProvider
import app.config3.ConfigCache
import app.config3.AsrConfig as FeatureFlags
import app.core2.TimeUtils
import app.util3.logValue
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.appopen.AppOpenAd
import com.sylabex.OfoApp
import com.sylabex.bill.PaymentManager
import com.sylabex.config.AdRule
import com.sylabex.ofo.business.login.LoginModel
import com.tencent.mmkv.MMKV
import java.util.Date

class HotStartAdManager {

    // ==========================================
    // 单例模式
    // ==========================================
    companion object {
        @JvmField
        var instance: HotStartAdManager? = null

        /**
         * Recomputed on every read. When is_first_charge_diamonds is false and the subscriber rule
         * has a positive limit_day and lists hotStartAd in limit_ad_type, the ad stays off until
         * limit_day days have passed since last_deposit_time. Otherwise enable_ad, the ad_rule
         * switch and the enable_hot_start_ad flag must all be true, and AdManager must be ready.
         */
        @JvmStatic
        val isHotStartAdEnabled: Boolean
            get() {
                val isFirst = PaymentManager.accountInfo.is_first_charge_diamonds
                val powerOff = false

                if (!isFirst) {
                    AppConfigProvider.getSubscriberAdRule()
                    if (AppConfigProvider.getSubscriberAdRule().limit_day > 0 &&
                        AppConfigProvider.getSubscriberAdRule().limit_ad_type != null &&
                        AppConfigProvider.getSubscriberAdRule().limit_ad_type.contains("hotStartAd")
                    ) {
                        // Times are compared in seconds. With limit_day 3 the window is 259200
                        // seconds, so a deposit made 100000 seconds ago still blocks the ad.
                        val isReachDay = (TimeUtils.now()
                                - PaymentManager.accountInfo.last_deposit_time) <
                                (AppConfigProvider.getSubscriberAdRule().limit_day * 24 * 3600L)
                        if (isReachDay) {
                            return false
                        }
                    }
                }

                if (!ConfigCache.getBoolean("enable_ad", powerOff)) {
                    return false
                }

                val adRule = ConfigCache.getObject(
                    AdRule::class.java,
                    "ad_rule"
                )
                // A missing ad_rule entry falls back to a default AdRule.
                val innerAdRule = adRule ?: AdRule()

                var enable = powerOff
                if (ConfigCache.getBoolean("enable_ad", powerOff) && innerAdRule.enableHotStartAd) {
                    enable = FeatureFlags.getBoolean("enable_hot_start_ad", powerOff)
                }

                return enable && AdManager.getInstance().isReady
            }

        @JvmStatic
        fun getInstance(): HotStartAdManager {
            val result = instance
            if (result == null) {
                synchronized(HotStartAdManager::class.java) {
                    if (instance?.also { instance = it } == null) {
                        val created = HotStartAdManager()
                        instance = created
                        return created
                    }
                    return instance!!.also { instance = it }
                }
            }
            return result
        }
    }

    /**
     * Wall-clock time in milliseconds before which tryLoadAd will not load. HotStartAdCallback
     * sets it after a failed load.
     */
    @JvmField var retryTime: Long = 0
    @JvmField val loader: AppOpenAdManager = AppOpenAdManager(OfoApp.AppHelper.getAppContext())
    @JvmField val handler: Handler = Handler()
    @JvmField var rateIntervalSeconds: Int = 3600

    fun isRateLimitPassed(): Boolean {
        val currentTime = TimeUtils.currentTimeMillis()
        val lastShowTime = MMKV.f().getLong("back_ad_rate_time", 0)
        // Passes when no show has been recorded yet. Otherwise rateIntervalSeconds must have
        // elapsed: with 3600 and a show 1800 seconds ago, 1800 >= 3600 is false, so the check
        // fails.
        return lastShowTime <= 0 || ((currentTime - lastShowTime) / 1000 >= rateIntervalSeconds)
    }

    /**
     * Returns without loading unless the cached ad for the current unit is absent or at least four
     * hours old and every other check passes. If AdManager is not ready yet, an AdReadyReceiver
     * for this manager becomes its listener instead of a load starting now.
     */
    fun tryLoadAd() {
        if (!isHotStartAdEnabled) return
        if (!LoginModel.hasSession()) return

        val adUnit = loader.getUnitId()
        val cacheAdItem = loader.cachedAds[adUnit]

        val needLoad: Boolean
        if (cacheAdItem == null || cacheAdItem.ad == null) {
            needLoad = true
        } else {
            // a cached ad expires after 4 hours
            val expired = Date().time - cacheAdItem.loadTime >= 14400000L
            needLoad = expired
        }

        if (!needLoad) return
        if (!isRateLimitPassed()) return
        if (System.currentTimeMillis() <= retryTime) return
        if (!isHotStartAdEnabled) return
        if (!LoginModel.hasSession()) return

        if (AdManager.getInstance().isReady) {
            loadAd()
        } else {
            AdManager.getInstance().listener = AdReadyReceiver(this)
        }
    }

    fun loadAd() {
        logValue("FullScreenAdHolder", "start Ad load")
        val adUnit = loader.getUnitId()
        val cacheAdItem = loader.cachedAds[adUnit]

        val notExpired: Boolean
        if (cacheAdItem != null && cacheAdItem.ad != null) {
            notExpired = Date().time - cacheAdItem.loadTime < 14400000L
        } else {
            notExpired = false
        }

        // Repeats the expiry check. It also skips while a load is already running, so repeated
        // calls do not start a second load while the flag is set.
        val shouldSkip = notExpired || loader.loading
        if (shouldSkip) return

        // Set before AppOpenAd.load. The load callbacks and the catch blocks reset it; if they did
        // not, every later load would be skipped.
        loader.loading = true

        val request = AdRequest.Builder().build()

        try {
            // The test-device result is only logged. Failures here are ignored so they cannot stop
            // the load.
            val isTest = request.isTestDevice(OfoApp.AppHelper.getAppContext())
            logValue("m", isTest)
        } catch (e: Exception) {
            // ignore
        }

        // Start-screen mode uses ColdStartAdLoadCallback and sends no ad_request event.
        if (loader.startScreenMode) {
            val callback = ColdStartAdLoadCallback(loader, adUnit)
            try {
                AppOpenAd.load(
                    loader.context,
                    adUnit,
                    request,
                    AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
                    callback
                )
            } catch (e: Throwable) {
                logValue("m", e)
                loader.loading = false
            }
        } else {
            val loadCallback = AppOpenLoadCallback(loader, adUnit)
            try {
                AppOpenAd.load(
                    loader.context,
                    adUnit,
                    request,
                    AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
                    loadCallback
                )
                // Sent only after load returns without throwing.
                GAEvent("ad").apply {
                    putString("action", "ad_request")
                    putString("ad_category", "hot_start_ad")
                    putString("ad_unit", adUnit)
                }.track2()
            } catch (e: Throwable) {
                logValue("m", e)
                loader.loading = false
            }
        }
    }
}
