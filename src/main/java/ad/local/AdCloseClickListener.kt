/*
 * Handles taps on a local ad's close view the same way as the button listener. It notifies
 * LocalAdActivity and tracks a click_ad event with unit, scene and file id. The view is then
 * locked for 500 ms.
 */
package ad.local

import analytics.GAEvent as AnalyticsBundlesEvent
import android.view.View
import com.valdator.app.ad.local.LocalAdActivity

class AdCloseClickListener(
    private val view: View,
    private val activity: LocalAdActivity
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Clearing isClickable before any work means repeated taps within the 500 ms window
        // produce a single notification and event.
        if (view.isClickable) {
            view.isClickable = false
            LocalAdActivity.onAdClicked(activity)
            val event = AnalyticsBundlesEvent("ad")
            event.putString("action", "click_ad")
            event.putString("ad_unit", activity.unitId)
            event.putString("ad_scene", activity.currentScene())
            event.putString("ad_category", "internal_video")
            event.putString("file_id", activity.currentRewardInfo()?.file_id)
            event.track2()
            view.postDelayed(CloseClickResetRunnable(view), 500)
        }
    }

    class CloseClickResetRunnable(val view: View) : Runnable {
        override fun run() {
            view.isClickable = true
        }
    }
}
