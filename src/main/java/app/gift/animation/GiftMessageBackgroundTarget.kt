/*
 * Glide target that shows a loaded drawable as the background of a gift message's content layout.
 */
package app.gift.animation

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.sylabex.party.gift.board.PartyGiftMessageView
import com.bumptech.glide.request.transition.Transition as DrawableResult

class GiftMessageBackgroundTarget(@JvmField val messageView: PartyGiftMessageView) : CustomTarget<Drawable>() {

    override fun onResourceReady(resource: Drawable, transition: DrawableResult<in Drawable>?) {
        messageView.binding.contentLayout.background = resource
    }

    /**
     * Clearing the request leaves the last background in place.
     */
    override fun onLoadCleared(placeholder: Drawable?) {}
}
