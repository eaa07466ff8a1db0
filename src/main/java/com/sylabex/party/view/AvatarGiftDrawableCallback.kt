package com.sylabex.party.view

import android.graphics.drawable.Drawable

/**
 * Drops the gift drawable from the image view when its animation ends.
 */
class AvatarGiftDrawableCallback(val animView: PartyAvatarGiftAnimView) : androidx.vectordrawable.graphics.drawable.Animatable2Compat.AnimationCallback() {
    override fun onAnimationEnd(drawable: Drawable) {
        animView.giftImageView?.setImageDrawable(null)
    }
}
