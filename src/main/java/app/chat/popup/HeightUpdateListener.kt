package app.chat.popup

import android.animation.ValueAnimator
import com.sylabex.ofo.business.chat.views.ConversationTopRegionView

/** Sets the top region's height to each animated value, plus extra pixels. */
class HeightUpdateListener(
    private val topRegion: ConversationTopRegionView,
    private val extra: Int
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val root = topRegion.binding.root
        val lp = root.layoutParams ?: return
        lp.height = (animation.animatedValue as Int) + extra
        root.layoutParams = lp
    }
}
