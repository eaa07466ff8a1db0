/*
 * Reports screen changes to an ActivityTracker from the post-resume and pre-pause hooks; all other
 * callbacks are empty.
 */
package lorrinex

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.lifecycle.ActivityTracker

class PostResumeScreenCallbacks(
    val visibleScreenTracker: ActivityTracker
) : Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    /**
     * Records the simple class name of the resumed activity, e.g. MainActivity for
     * app.MainActivity, after its onResume has completed.
     */
    override fun onActivityPostResumed(activity: Activity) {
        visibleScreenTracker.resumedActivity.set(activity::class.java.simpleName)
    }

    /**
     * Runs before the activity's own onPause, handing the activity to the tracker.
     */
    override fun onActivityPrePaused(activity: Activity) {
        visibleScreenTracker.setCurrentActivity(activity)
    }

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}

}
