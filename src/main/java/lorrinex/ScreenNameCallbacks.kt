/*
 * Same tracker updates as PostResumeScreenCallbacks, but driven by onActivityResumed and
 * onActivityPaused, which also fire on platforms without the pre and post hooks.
 */
package lorrinex

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.lifecycle.ActivityTracker

class ScreenNameCallbacks(
    val visibleScreenTracker: ActivityTracker
) : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityPaused(activity: Activity) {
        visibleScreenTracker.setCurrentActivity(activity)
    }

    /**
     * Only the simple class name is stored, so same-named activities in different packages look
     * alike to the tracker.
     */
    override fun onActivityResumed(activity: Activity) {
        visibleScreenTracker.resumedActivity.set(activity::class.java.simpleName)
    }

    override fun onActivityDestroyed(activity: Activity) {}

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityStopped(activity: Activity) {}

}
