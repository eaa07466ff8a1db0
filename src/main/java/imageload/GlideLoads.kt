package imageload

import android.graphics.drawable.Drawable
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.NoTransition
import com.bumptech.glide.request.transition.Transition

/**
 * Starts the load and hands the loaded drawable, with Glide's transition (or none), to [onReady].
 * A cleared load calls nothing.
 */
fun RequestBuilder<Drawable>.loadWith(onReady: (Drawable, Transition<in Drawable>) -> Unit) {
    into(object : CustomTarget<Drawable>() {
        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
            onReady(resource, transition ?: NoTransition.get())
        }

        override fun onLoadCleared(placeholder: Drawable?) {
        }
    })
}
