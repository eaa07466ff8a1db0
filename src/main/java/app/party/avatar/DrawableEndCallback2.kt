package app.party.avatar

import android.graphics.drawable.Animatable2
import android.graphics.drawable.Drawable
import androidx.vectordrawable.graphics.drawable.Animatable2Compat.AnimationCallback as c_2

/**
 * Forwards the GIF's end event to onAnimationEnd on the wrapped callback.
 */
class DrawableEndCallback2(private val callback: Animatable2.AnimationCallback) :
    c_2() {
    override fun onAnimationEnd(drawable: Drawable) {
        callback.onAnimationEnd(drawable)
    }
}
