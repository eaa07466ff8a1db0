package com.sylabex.party.view

import android.graphics.drawable.Drawable

class AvatarGiftGlideTarget(val animView: PartyAvatarGiftAnimView) : com.bumptech.glide.request.target.CustomTarget<Drawable>() {
    /**
     * The image view is given the placeholder so it stops showing the released resource.
     */
    override fun onLoadCleared(drawable: Drawable?) {
        animView.giftImageView?.setImageDrawable(drawable)
    }

    override fun onLoadFailed(drawable: Drawable?) {
        super.onLoadFailed(drawable)
    }

    override fun onResourceReady(drawable: Drawable, transition: com.bumptech.glide.request.transition.Transition<in Drawable>?) {

        // Only GIF results are shown; others are ignored. The drawable is stopped before it is
        // set, plays once, and is restarted only when it is not running.
        if (drawable is com.bumptech.glide.load.resource.gif.GifDrawable) {
            drawable.stop()
            animView.giftImageView?.setImageDrawable(drawable)
            drawable.setLoopCount(1)
            if (!drawable.isRunning) {
                drawable.start()
            }
            drawable.registerAnimationCallback(AvatarGiftDrawableCallback(animView))
        }
    }
}
