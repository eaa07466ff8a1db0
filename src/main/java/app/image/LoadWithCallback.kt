package app.image

import android.graphics.drawable.Drawable
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * Loads the request into a target that hands the ready drawable and its transition to onReady,
 * instead of into a view.
 */
fun loadWithCallback(request: RequestBuilder<Drawable>, onReady: (Drawable?, Transition<in Drawable>?) -> Unit) {
    request.into(object : CustomTarget<Drawable>() {
        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
            onReady(resource, transition)
        }

        override fun onLoadCleared(placeholder: Drawable?) = Unit
    })
}
