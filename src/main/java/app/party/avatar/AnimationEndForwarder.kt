/*
 * Animatable2 callback that passes each onAnimationEnd on to the given AvatarAnimCallback after
 * the base-class handling.
 */
package app.party.avatar

import android.graphics.drawable.Animatable2
import android.graphics.drawable.Drawable

class AnimationEndForwarder(callback: AvatarAnimCallback) :
    Animatable2.AnimationCallback() {
    private val callback2: Animatable2.AnimationCallback = callback

    override fun onAnimationEnd(drawable: Drawable?) {
        super.onAnimationEnd(drawable)
        callback2.onAnimationEnd(drawable)
    }
}
