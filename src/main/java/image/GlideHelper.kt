package image

import android.graphics.drawable.Drawable
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.request.target.CustomTarget

/** Glide loads whose result goes to a plain function instead of a view. */
object GlideHelper {
    /** Starts the load; onReady gets the drawable and its transition (null when cleared). */
    @JvmStatic
    fun into(request: RequestBuilder<Drawable>, onReady: (Drawable?, DrawableResult?) -> Unit) {
        request.into(object : CustomTarget<Drawable>() {
            override fun onResourceReady(resource: Drawable, transition: DrawableResult?) {
                onReady(resource, transition)
            }

            override fun onLoadCleared(placeholder: Drawable?) {
            }
        })
    }
}
