/*
 * Reacts to the hot start ad. When the ad is shown, it stores the time under back_ad_rate_time,
 * which isRateLimitPassed reads. When a load fails with a nonzero code, it moves the manager's
 * retryTime two minutes ahead.
 */
package app.ad

import analytics.GAEvent
import app.core2.TimeUtils
import com.tencent.mmkv.MMKV

internal class HotStartAdCallback(private val manager: HotStartAdManager) :
    AppOpenAdManager.AdDisplayListener {

    override fun onShown(adUnitId: String) {
        MMKV.f().putLong("back_ad_rate_time", TimeUtils.currentTimeMillis())

        GAEvent("ad").apply {
            putString("action", "show_success")
            putString("ad_category", "hot_start_ad")
            putString("ad_unit", adUnitId)
        }.track2()
    }

    override fun onComplete(code: Int) {
        if (code != 0) {
            // 120000 ms is two minutes. A code of 0 leaves retryTime unchanged.
            val max: Long = 120000
            manager.retryTime = System.currentTimeMillis() + max
        }
    }
}
