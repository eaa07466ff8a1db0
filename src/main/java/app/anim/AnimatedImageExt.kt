package app.anim

import android.graphics.drawable.AnimatedImageDrawable

/**
 * Sets a decoded animated image to play once (no repeats) before it is started, like the GIF path
 * that plays once with loop count 1.
 */
fun panSourceType(drawable: AnimatedImageDrawable) {
    drawable.repeatCount = 0
}
