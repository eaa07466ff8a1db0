/*
 * Takes the drawable delivered by a Glide load and passes its underlying bitmap to the
 * constructor's callback, nothing more.
 */
package party.dialog

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.transition.Transition

class BitmapReadyTarget(private val onBitmapReady: (Bitmap) -> Unit) :
    com.bumptech.glide.request.target.CustomTarget<Drawable>() {

    /**
     * The target keeps no reference to the bitmap it delivered, so clearing the load leaves
     * nothing here to release.
     */
    override fun onLoadCleared(placeholder: Drawable?) {
        // Do nothing
    }

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        if (resource is BitmapDrawable) {
            val bitmap: Bitmap = resource.bitmap
            onBitmapReady(bitmap)
        }
    }
}
