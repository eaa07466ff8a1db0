/*
 * Turns a Glide drawable load into a plain Bitmap callback. Only a BitmapDrawable's bitmap reaches
 * the callback; other drawable kinds and load clears are ignored.
 */
package app.party.envelope

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class BitmapTarget(val callback: Function1<Bitmap, Unit>) : CustomTarget<Drawable>() {
    override fun onLoadCleared(drawable: Drawable?) {
    }

    override fun onResourceReady(drawable: Drawable, transition: Transition<in Drawable>?) {
        // Any other drawable type means the callback is never invoked for this load.
        if (drawable is BitmapDrawable) {
            val bitmap: Bitmap = drawable.bitmap
            callback.invoke(bitmap)
        }
    }
}
