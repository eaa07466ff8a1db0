package app.ui.listeners

import android.view.MotionEvent
import android.view.View
import com.google.android.material.textfield.e_2

/**
 * The library-internal kind of the R8 bin [TouchListener] (Material textfield internal e_2,
 * kind 0); split off from it, stays out of the build.
 */
class TouchListenerLibrary(
    val target: Any?,
    val mode: Int
) : View.OnTouchListener {

    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        when (mode) {
            0 -> (target as e_2).run {
                if (event.action == MotionEvent.ACTION_UP) {
                    val diff = System.currentTimeMillis() - o
                    // A touch more than 300 ms after the last one clears the flag
                    if (diff < 0L || diff > 300L) {
                        m = false
                    }
                    u()
                    // Set only after u() runs, so u() still sees the flag cleared after a long
                    // gap.
                    m = true
                    o = System.currentTimeMillis()
                }
            }
        }

        // Returning false leaves the event unconsumed, so the view still gets its normal touch
        // handling.
        return false
    }
}
