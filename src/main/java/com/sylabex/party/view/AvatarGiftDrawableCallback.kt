package com.sylabex.party.view

import android.graphics.drawable.Drawable

/**
 * Drops the gift drawable from the image view when a fires.
 */
class AvatarGiftDrawableCallback(val animView: PartyAvatarGiftAnimView) : c6.c_2() {
    override fun a(drawable: Drawable) {
        animView.giftImageView?.setImageDrawable(null)
    }
}
