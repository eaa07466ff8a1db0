package image

import android.graphics.drawable.Drawable
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.request.transition.Transition
import app.glideext.intoTarget

/** Glide loads whose result goes to a callback instead of a view. */
object GlideHelper {
    /** Loads request into a target that hands the drawable and its transition to onReady. */
    fun into(request: RequestBuilder<Drawable>, onReady: (Drawable?, Transition<in Drawable>?) -> Unit) =
        request.intoTarget { resource, transition -> onReady(resource, transition) }
}
