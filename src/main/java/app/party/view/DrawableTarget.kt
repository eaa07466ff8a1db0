/*
 * A Glide CustomTarget for drawables whose callbacks do nothing, so a drawable that is loaded or
 * cleared is dropped rather than shown.
 */
package app.party.view

import android.graphics.drawable.Drawable

import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition as DrawableResult

class DrawableTarget() : CustomTarget<Drawable>() {

    override fun onLoadCleared(placeholder: Drawable?) {
    }

    override fun onResourceReady(resource: Drawable, drawableResult: DrawableResult<in Drawable>?) {
    }
}
