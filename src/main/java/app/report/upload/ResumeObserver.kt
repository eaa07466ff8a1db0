/*
 * Runs the task that ImagePickCallback leaves in activity.pendingTask. On each ON_RESUME it waits
 * 200 ms, runs the task if one is present and then clears it, so a later resume does not repeat
 * it. Other lifecycle events are ignored.
 */
package app.report.upload

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.sylabex.ofo.business.home.report.ReportActivity

class ResumeObserver(
    val activity: ReportActivity
) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            val handler = Handler(Looper.getMainLooper())
            handler.postDelayed({
                activity.pendingTask?.run()
                activity.pendingTask = null
            }, 200L)
        }
    }
}
