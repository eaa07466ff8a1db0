/*
 * Sets the ImageView's scale type by load stage for Glide: CENTER_INSIDE while the placeholder or
 * error drawable shows, and the given scaleType once the image arrives. Each override sets the
 * scale type before calling super.
 */
package app.ui2

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.request.target.DrawableImageViewTarget
import com.bumptech.glide.request.transition.Transition

class ScaleTypeTarget(view: ImageView,private val scaleType: ImageView.ScaleType) : DrawableImageViewTarget(view) {

    override fun onLoadStarted(placeholder: Drawable?) {
        (view as ImageView).scaleType = ImageView.ScaleType.CENTER_INSIDE
        super.onLoadStarted(placeholder)
    }

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        (view as ImageView).scaleType = scaleType
        super.onResourceReady(resource, transition)
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        (view as ImageView).scaleType = ImageView.ScaleType.CENTER_INSIDE
        super.onLoadFailed(errorDrawable)
    }
}
