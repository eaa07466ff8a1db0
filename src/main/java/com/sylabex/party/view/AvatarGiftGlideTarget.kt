package com.sylabex.party.view

import android.graphics.drawable.Drawable

class AvatarGiftGlideTarget(val animView: PartyAvatarGiftAnimView) : com.bumptech.glide.request.target.CustomTarget<Drawable>() {
    /**
     * Nothing is cleared here, so the image view keeps what it showed.
     */
    override fun onLoadCleared(drawable: Drawable?) {
    }

    override fun onLoadFailed(drawable: Drawable?) {
        super.onLoadFailed(drawable)
    }

    override fun onResourceReady(drawable: Drawable, transition: com.bumptech.glide.request.transition.Transition<in Drawable>?) {

        // Only r8.k_2 results are shown; others are ignored. The drawable is stopped before it is
        // set, then restarted only when c is false.
        if (drawable is r8.k_2) {
            drawable.stop()
            animView.giftImageView?.setImageDrawable(drawable)
            drawable.c(1)
            if (!drawable.c) {
                drawable.start()
            }
            drawable.b(AvatarGiftDrawableCallback(animView))
        }
    }
}
