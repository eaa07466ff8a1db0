/*
 * Glide target that plays a GIF avatar animation once in an ImageView and passes its end on to an
 * AvatarAnimCallback. A failed load reports the end at once with the error drawable, so the
 * callback still runs and the avatar flow can continue.
 */
package app.party.avatar

import android.graphics.drawable.Animatable2
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.load.resource.gif.GifDrawable

class AnimResourceTarget(
    private val view: ImageView,
    avatarAnimCallback: AvatarAnimCallback
) : CustomTarget<Drawable>() {
    private val callback: Animatable2.AnimationCallback = avatarAnimCallback

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        // Only GifDrawable resources are played. Any other drawable is neither shown nor reported as
        // ended.
        if (resource is GifDrawable) {
            // The GIF is stopped and limited to one loop before it is started, so it plays a
            // single pass instead of repeating.
            resource.stop()
            view.setImageDrawable(resource)
            resource.setLoopCount(1)
            if (!resource.isRunning) {
                resource.start()
            }
            resource.registerAnimationCallback(DrawableEndCallback(callback))
        }
    }

    override fun onLoadCleared(placeholder: Drawable?) {}
    override fun onLoadFailed(errorDrawable: Drawable?) {
        super.onLoadFailed(errorDrawable)
        callback.onAnimationEnd(errorDrawable)
    }
}
