/*
 * Handles taps on a local ad's call-to-action view. Each accepted tap notifies LocalAdActivity and
 * sends a click_ad event tagged with unit, scene and file id. The view is then locked and unlocked
 * 500 ms later by ClickResetRunnable.
 */
package ad.local

import analytics.GAEvent as AnalyticsBundlesEvent
import android.view.View
import com.valdator.app.ad.local.LocalAdActivity

class AdButtonClickListener(
    private val view: View,
    private val activity: LocalAdActivity
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Works as a debounce: taps arriving while the view is unclickable are dropped, so a
        // double tap sends one event.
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
            view.postDelayed(ClickResetRunnable(view), 500)
        }
    }

    class ClickResetRunnable(val view: View) : Runnable {
        override fun run() {
            view.isClickable = true
        }
    }
}
