package app.party.avatar

import android.graphics.drawable.Animatable2
import android.graphics.drawable.Drawable
import c6.c_2

/**
 * Turns a(drawable) into onAnimationEnd on the wrapped callback.
 */
class DrawableEndCallback2(private val callback: Animatable2.AnimationCallback) :
    c_2() {
    override fun a(drawable: Drawable) {
        callback.onAnimationEnd(drawable)
    }
}
