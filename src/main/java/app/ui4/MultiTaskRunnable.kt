/*
 * Wraps two unrelated tasks in one Runnable, and the public constructors fix kind so each task
 * gets its own argument types. Kind 0 forwards its four values to a static helper. Kind 1 shows
 * the next avatar from the fragment's avatarQueue in the given image view. It refills the queue
 * from the list once the queue is empty, and starts an endless float animation unless flag is
 * true.
 */
package app.ui4

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.animation.LinearInterpolator
import com.inmobi.media.l5_2
import com.inmobi.media.m2_2
import com.inmobi.media.z1_2
import com.valdator.app.widget.corner.LitCornerImageView
import app.ui2.loadImage
import app.dialog.match.MatchingFragment
import app.base.ext.ScreenUtils as DensityUtils

class MultiTaskRunnable private constructor(
    val kind: Int,
    val first: Any,
    val second: Any,
    val flag: Boolean,
    val third: Any
) : Runnable {

    constructor(first: l5_2, second: String, flag: Boolean, third: z1_2) :
            this(0, first, second, flag, third)

    constructor(
        first: MatchingFragment,
        second: List<*>,
        third: LitCornerImageView,
        flag: Boolean
    ) : this(1, first, second, flag, third)

    override fun run() {
        when (kind) {
            0 -> m2_2.a(first as l5_2, second as String, flag, third as z1_2)
            else -> {
                val fragment = first as MatchingFragment
                val list = second as List<*>
                val view = third as LitCornerImageView
                // The queue lives in the fragment, so each run continues where the previous one
                // stopped.
                val empty = fragment.avatarQueue.isEmpty()
                val queue = fragment.avatarQueue
                // Refill the queue once every avatar has been shown
                if (empty) {
                    // Entries that are not strings are dropped; if none remain, poll returns null.
                    queue.addAll(list.filterIsInstance<String>())
                }
                loadImage(view, queue.poll())
                if (!flag) {
                    // Float the avatar up and down without end
                    val animator = ObjectAnimator.ofFloat(
                        view, "translationY",
                        0.0f, -DensityUtils.dpToPx(5.0f).toFloat(), 0.0f, DensityUtils.dpToPx(5.0f).toFloat(), 0.0f
                    )
                    // Repeats without end. One 2000 ms cycle runs 0, up 5dp, 0, down 5dp, 0, so
                    // each linear leg takes 500 ms.
                    animator.repeatCount = ValueAnimator.INFINITE
                    animator.interpolator = LinearInterpolator()
                    animator.setDuration(2000L).start()
                }
            }
        }
    }
}
