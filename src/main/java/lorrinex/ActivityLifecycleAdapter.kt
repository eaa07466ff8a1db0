/*
 * Base for lifecycle callbacks that only care about activity creation: the other six standard
 * callbacks are empty and final, so among them subclasses can override onActivityCreated alone.
 */
package lorrinex

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * A helper to narrow down interface.
 */
abstract class ActivityLifecycleAdapter : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    final override fun onActivityStarted(activity: Activity) {}
    final override fun onActivityResumed(activity: Activity) {}
    final override fun onActivityPaused(activity: Activity) {}
    final override fun onActivityStopped(activity: Activity) {}
    final override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    final override fun onActivityDestroyed(activity: Activity) {}
}
