/*
 * Dispatches a view's touches by kind: kinds 0 and 1 pass the view and event to methods of the
 * target's class, and any other kind treats the target as a PhotoCardFragment.
 */
package app.touch

import android.view.MotionEvent
import android.view.View
import com.inmobi.ads.rendering.InMobiAdActivity
import com.inmobi.media.y3_2
import app.ui.actions.PhotoCardFragment

// One listener shared by several screens; kind selects which target handles the touch.
class TouchRouter(
    val target: Any,
    val kind: Int
) : View.OnTouchListener {

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        return when (kind) {
            0 -> {
                target as InMobiAdActivity
                InMobiAdActivity.a(target, v, event)
            }
            1 -> {
                target as y3_2
                y3_2.a(target, v, event)
            }
            else -> {
                target as PhotoCardFragment
                // Only the down position is recorded, truncated to an Int, and returning false
                // leaves the touch unconsumed.
                if (event!!.action == MotionEvent.ACTION_DOWN) {
                    target.touchDownX = event.x.toInt()
                }
                false
            }
        }
    }
}
