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
        ThreadUtils.runOnMainThread {
            // Each tick adds 1000 ms and formats mm:ss, e.g. 125000 gives "02:05". Minutes are not
            // capped at 59.
            elapsedRef.element+=1000
            val minutes = elapsedRef.element / (1000 * 60)
            val seconds = (elapsedRef.element - minutes * 60 * 1000)/ 1000
            view.mBinding.tvTime.text = "${if (minutes<10) "0" else ""}$minutes:${if (seconds<10) "0" else ""}$seconds"
        }
    }
}
