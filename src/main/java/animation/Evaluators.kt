package animation

import android.animation.ArgbEvaluator

/**
 * Colour blending for animations.
 */
object Evaluators {
    /** The ARGB colour at [fraction] of the way from [startColor] to [endColor]. */
    @JvmStatic
    fun evaluate(fraction: Float, startColor: Int, endColor: Int): Int =
        ArgbEvaluator().evaluate(fraction, startColor, endColor) as Int
}
