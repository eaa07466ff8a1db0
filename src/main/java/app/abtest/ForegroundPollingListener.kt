package app.abtest

import android.app.Activity
import com.blankj.utilcode.util.Utils

/**
 * Notes each return of the app to the foreground (no activity started before, one starting now)
 * in AbTestCache, so the cached test values can be refreshed from then on.
 */
class ForegroundPollingListener : Utils.ActivityLifecycleCallbacks() {
    private var started = 0

    override fun onActivityStarted(activity: Activity) {
        if (started++ == 0) {
            AbTestCache.lastForegroundTime = System.currentTimeMillis()
        }
    }

    override fun onActivityStopped(activity: Activity) {
        if (started > 0) started--
    }
}
