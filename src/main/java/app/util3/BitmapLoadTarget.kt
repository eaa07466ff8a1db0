/*
 * Adapts a Glide bitmap load to one callback: a loaded bitmap is passed through, and a failed load
 * passes null, so callers handle both outcomes in one lambda.
 */
package app.util3

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

class BitmapLoadTarget(private val onBitmapReady: (Bitmap?) -> Unit) :
    SimpleTarget<Bitmap>() {
    
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        onBitmapReady(resource)
    }
    
    override fun onLoadFailed(errorDrawable: Drawable?) {
        onBitmapReady(null)
    }
}
