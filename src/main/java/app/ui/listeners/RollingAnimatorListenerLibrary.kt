package app.ui.listeners

import android.animation.ValueAnimator
import app.iterators.CollectionUtils
import com.google.android.material.textfield.c_2
import com.yy.mobile.rollingtextview.RollingTextView
import kotlin.math.min
import rolling.RollingProgress

/**
 * The kinds of the R8 bin [RollingAnimatorListener] that stay out of the build: 0 is Material's text
 * field internal c_2 and else is RollingTextView's own column animation (both through obfuscated
 * members, absent from the served libraries' public API).
 */
class RollingAnimatorListenerLibrary(
    val target: Any?,
    val mode: Int
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (mode) {
            0 -> (target as c_2).run {
                val scale: Float = animation.animatedValue as Float
                d.scaleX = scale
                d.scaleY = scale
            }
            else -> (target as RollingTextView).run {
                // The first column visited has no neighbour yet, so it starts from index 0 and
                // offset 0 with the overall animation fraction.
                var progress = RollingProgress(0, 0.0, animation.animatedFraction.toDouble(), '\u0000', 0f)

                // Columns are updated from the last one to the first, each one using the previous result
                g.columns.listIterator(g.columns.size).run {
                    // The iterator starts past the end, so previous() walks from the last column
                    // to the first.
                    while (hasPrevious()) {
                        val index = previousIndex()
                        val column = previous()
                        val step = g.orderManager.strategy.nextProgress(index, column.index, progress, g.charColumns)
                        var charIndex = step.charIndex
                        // The old width is kept only when the char changes, so the blend further
                        // down starts from the width of the char being left.
                        if (column.index != charIndex) {
                            column.previousWidth = column.currentWidth
                        }
                        column.index = charIndex
                        val chars = column.chars
                        column.currentChar = chars[charIndex]
                        val currentChar = column.currentChar
                        val stepProgress = step.progress
                        val extraOffset = (1.0 - stepProgress) * 0.0
                        val direction = column.direction
                        val offsetPercentage = step.offset
                        val manager = column.manager
                        // Orientation 0 scrolls by the column width; any other value scrolls by
                        // the text height.
                        val distance = if (direction.orientation == 0) {
                            column.currentWidth * offsetPercentage
                        } else {
                            manager.textHeight * offsetPercentage
                        }
                        column.offset = distance * direction.value + extraOffset
                        // Past the half way the width of the next char is used
                        var width = if (offsetPercentage <= 0.5) {
                            manager.charWidth(currentChar, column.paint)
                        } else {
                            // This raises only the local index; column.index was already set, so
                            // the column itself is unchanged.
                            charIndex++
                            manager.charWidth(chars[min(charIndex, CollectionUtils.lastIndex(chars))], column.paint)
                        }
                        // At offset 0 the width is not blended. Otherwise it moves linearly from
                        // the old width, e.g. 10 to 20 at offset 0.75 gives 17.5.
                        if (!(offsetPercentage <= 0.0)) {
                            val previousWidth = column.previousWidth
                            width = ((width - previousWidth) * offsetPercentage + previousWidth).toFloat()
                        }
                        column.currentWidth = width
                        // The next, earlier column reads this result.
                        progress = RollingProgress(column.index, offsetPercentage, stepProgress, column.currentChar, width)
                    }
                }

                c()
                // One redraw after all columns are updated.
                invalidate()
            }
        }
    }
}
