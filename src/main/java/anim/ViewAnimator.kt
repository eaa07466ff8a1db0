/*
 * Gives views short press feedback. scale animates SCALE_X and SCALE_Y together from 1 down to the
 * given scale and back to 1, and shake slides the view sideways in shrinking swings back to rest.
 */
package anim

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.view.View

/**
 * The app's click feedback: the view shrinks to a scale and springs back; shake wiggles it sideways.
 * The one-view forms shrink to 0.9 over 300 ms.
 */
object ViewAnimator {
    @JvmStatic
    @JvmOverloads
    fun scale(view: View, scale: Float = 0.9f, duration: Long = 300L) {
        // Three evenly spaced keyframes put the smallest size halfway, so with the defaults the
        // view is at 0.9 at 150 ms and back to 1 at 300 ms.
        val scaleX = PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, scale, 1f)
        val scaleY = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, scale, 1f)
        ObjectAnimator.ofPropertyValuesHolder(view, scaleX, scaleY).setDuration(duration).start()
    }

    /**
     * Each of these names plays the default 0.9, 300 ms press.
     */
    @JvmStatic fun animate(view: View) = scale(view)
    @JvmStatic fun animateClick(view: View) = scale(view)
    @JvmStatic fun clickEffect(view: View) = scale(view)
    @JvmStatic fun playClickAnim(view: View) = scale(view)
    @JvmStatic fun playClickEffect(view: View) = scale(view)
    @JvmStatic fun animatePress(view: View) = scale(view)
    @JvmStatic fun animateScale(view: View, scale: Float, duration: Long) = scale(view, scale, duration)
    @JvmStatic fun pressScale(view: View, scale: Float, duration: Long) = scale(view, scale, duration)
    @JvmStatic fun scaleBounce(view: View, scale: Float, duration: Long) = scale(view, scale, duration)
    @JvmStatic fun playScaleAnim(view: View, scale: Float, duration: Long) = scale(view, scale, duration)

    @JvmStatic
    fun shake(view: View) {
        // Offsets are in pixels, not dp. Eight values give seven steps of about 57 ms in 400 ms,
        // ending at 0.
        ObjectAnimator.ofFloat(view, View.TRANSLATION_X, 0f, 12f, -12f, 8f, -8f, 4f, -4f, 0f)
            .setDuration(400L).start()
    }
}
