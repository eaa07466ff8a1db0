/*
 * Records when the first frame is about to draw, starts startup tracking once on the IO dispatcher
 * when telemetry is initialized, and then unregisters itself from the view's tree observer. The
 * view is held weakly so the listener does not keep it alive.
 */
package app.base

import android.os.SystemClock
import android.view.View
import android.view.ViewTreeObserver
import java.lang.ref.WeakReference
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PreDrawListener(val viewRef: WeakReference<View?>) : ViewTreeObserver.OnPreDrawListener {
    override fun onPreDraw(): Boolean {
        // Written on every call, before the once-only check below.
        StartUpState.mainVisibleTime = SystemClock.elapsedRealtime()
        StartUpState.isFirstDrawDone = true
        // Startup timings are reported only once
        if (app.telemetry.TelemetryHolder.initialized && !StartUpState.isTracked && StartUpState.isFirstDrawDone) {
            StartUpState.isTracked = true
            CoroutineScope(EmptyCoroutineContext).launch(Dispatchers.IO) {
                StartUpTrackCoroutine.track()
            }
        }
        val view: View? = viewRef.get()
        if (view != null) {
            val observer: ViewTreeObserver? = view.viewTreeObserver
            observer?.removeOnPreDrawListener(this)
        }
        // Returning true lets the current draw go ahead.
        return true
    }
}
