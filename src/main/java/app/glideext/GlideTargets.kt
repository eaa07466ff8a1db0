package app.glideext

import android.graphics.drawable.Drawable
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/** Loads into a target that hands the drawable (and its transition) to onReady; a clear does nothing. */
fun RequestBuilder<Drawable>.intoTarget(onReady: (resource: Drawable, transition: Transition<in Drawable>?) -> Unit) =
    into(object : CustomTarget<Drawable>() {
        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
            onReady(resource, transition)
        }

        override fun onLoadCleared(placeholder: Drawable?) = Unit
    })
