/*
 * Adapts a Glide GifDrawable's Animatable2Compat end callback to a platform Animatable2 callback,
 * forwarding the drawable; a null callback makes it a no-op.
 */
package app.party.avatar

import android.graphics.drawable.Animatable2
import android.graphics.drawable.Drawable
import androidx.vectordrawable.graphics.drawable.Animatable2Compat

class DrawableEndCallback(private val callback: Animatable2.AnimationCallback?) :
    Animatable2Compat.AnimationCallback() {

    override fun onAnimationEnd(drawable: Drawable) {
        callback?.onAnimationEnd(drawable)
    }
}
