// Stand-in for StfalconImageViewer (com.github.stfalcon-studio:StfalconImageViewer, served by no registry): a small working image viewer.
package swipe

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

/**
 * Drags swipeView up or down with the finger. Let go past a quarter of its height, the view is
 * dismissed (sliding out first when shouldAnimateDismiss says so); else it slides back.
 */
class SwipeToDismissHandler(
    private val swipeView: View,
    private val onDismiss: () -> Unit,
    private val onSwipeViewMove: (translationY: Float, translationLimit: Int) -> Unit,
    private val shouldAnimateDismiss: () -> Boolean,
) : View.OnTouchListener {
    private var startY = 0f
    private var tracking = false

    private val translationLimit: Int get() = swipeView.height / 4

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                tracking = true
                startY = event.y
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                // A drag that a parent took over from its children starts here, without a down.
                if (!tracking) {
                    tracking = true
                    startY = event.y - swipeView.translationY
                }
                swipeView.translationY = event.y - startY
                onSwipeViewMove(swipeView.translationY, translationLimit)
                return true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> if (tracking) {
                tracking = false
                release(swipeView.translationY)
                return true
            }
        }
        return false
    }

    private fun release(translationY: Float) {
        val limit = translationLimit
        if (Math.abs(translationY) <= limit) {
            animateTo(0f) {}
        } else if (shouldAnimateDismiss()) {
            val out = if (translationY > 0) swipeView.height.toFloat() else -swipeView.height.toFloat()
            animateTo(out, onDismiss)
        } else {
            onDismiss()
        }
    }

    private fun animateTo(translationY: Float, end: () -> Unit) {
        val limit = translationLimit
        swipeView.animate()
            .translationY(translationY)
            .setDuration(200L)
            .setUpdateListener { onSwipeViewMove(swipeView.translationY, limit) }
            .withEndAction { end() }
            .start()
    }
}
