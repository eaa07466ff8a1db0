package app.ui.callbacks

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition as DrawableResult

/**
 * A Glide target that forwards its callbacks to the given lambdas.
 * @param onReady Callback that is invoked when the resource is ready
 * @param onCleared Callback that is invoked when the resource has been cleared
 */
class CallbackTarget(
    val onReady: ((resource: Any, transition: DrawableResult<Any>?) -> Unit)?,
    val onCleared: ((placeholder: Drawable?) -> Unit)?
    ) : CustomTarget<Any>() {

    override fun onLoadCleared(placeholder: Drawable?) {
        onCleared?.invoke(placeholder)
    }

    /**
     * Both lambdas are optional: a null one makes the event a no-op, and the transition may be
     * null.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onResourceReady(resource: Any, transition: DrawableResult<in Any>?) {
        onReady?.invoke(resource, transition)
    }
}
