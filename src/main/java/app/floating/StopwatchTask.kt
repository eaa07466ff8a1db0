/*
 * A timer task that advances a shared elapsed-time counter and pushes the new value into a
 * stopwatch float view.
 */
package app.floating

import app.core2.ThreadUtils
import com.sylabex.third.floatingview.PartyStopwatchFloatView
import java.util.TimerTask
import kotlin.jvm.internal.Ref

class StopwatchTask(private val view: PartyStopwatchFloatView, private val elapsedRef: Ref.LongRef):TimerTask() {
    companion object {
        const val INITIAL_VALUE: Int = 0
    }

    override fun run() {
        // The update is posted to the main thread, so the counter and the view change there, not
        // on the timer thread. After three ticks from 0, the view shows 3000.
        ThreadUtils.runOnMainThread {
            // Each tick adds 1000 ms; the view shows the elapsed time.
            elapsedRef.element+=1000
            view.setTime(elapsedRef.element)
        }
    }
}
