/*
 * Glide target that hands a loaded drawable's bitmap to the party callback, but only when the
 * drawable is a BitmapDrawable. Other drawable types are ignored, and clearing does nothing.
 */
package party.bomb

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class AvatarBitmapTarget(val party: (Bitmap) -> Unit) : CustomTarget<Drawable>() {
    override fun onResourceReady(
        resource: Drawable,
        transition: Transition<in Drawable>?
    ) {
        if (resource is BitmapDrawable) {
            val bitmap = resource.bitmap
            party.invoke(bitmap)
        }
    }

    override fun onLoadCleared(placeholder: Drawable?) {

    }
}
