/*
 * View helpers for fading, setting margins, resizing, and checking whether an image is only partly
 * on screen. The layout helpers write through layoutParams and then reassign them so the view is
 * laid out again.
 */
package app.animation

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

fun View.animateAlpha(fromValue: Float?, toValue: Float?, duration: Long) {
    alpha = fromValue ?: 0f
    clearAnimation()
    // toValue must be non-null or !! throws. The fade always restarts from fromValue, or from 0
    // when fromValue is null.
    animate().alpha(toValue!!).setDuration(duration).start()
}
fun View.applyMargin(
    left: Int? = null,
    top: Int? = null,
    right: Int? = null,
    bottom: Int? = null,
) {
    (layoutParams as? ViewGroup.MarginLayoutParams)
        ?.apply {
            // left and right map to start and end margins, so they swap sides in right-to-left
            // layouts. A null argument keeps the current margin.
            marginStart = left ?: marginStart
            topMargin = top ?: topMargin
            marginEnd = right ?: marginEnd
            bottomMargin = bottom ?: bottomMargin
        }
        ?.also { layoutParams = it }
}
/**
 * Returns true when the on-screen visible rect is smaller than the view in either dimension, e.g.
 * 100x40 visible of a 100x80 view. A null receiver gives false.
 */
fun ImageView?.isClipped(): Boolean {
    this?.run {
        val rect = Rect()
        getGlobalVisibleRect(rect)
        val rect1 = Rect()
        getLocalVisibleRect(rect1)
        if (rect.width() == width && rect.height() == height) {
            return false
        }
        return true
    }
    return false
}

fun View.requestNewSize(width: Int, height: Int) {
    layoutParams.width = width
    layoutParams.height = height
    layoutParams = layoutParams
}
