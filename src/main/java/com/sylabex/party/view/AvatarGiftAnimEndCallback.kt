/*
 * Clears the gift image view when a platform Animatable2 animation ends, so the finished frame is
 * removed.
 */
package com.sylabex.party.view

import android.graphics.drawable.Animatable2
import android.graphics.drawable.Drawable

class AvatarGiftAnimEndCallback(val animView: PartyAvatarGiftAnimView) : Animatable2.AnimationCallback() {
    override fun onAnimationEnd(drawable: Drawable) {
        super.onAnimationEnd(drawable)
        animView.giftImageView?.setImageDrawable(null)
    }
}
