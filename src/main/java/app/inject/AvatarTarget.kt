/*
 * Glide target that completes the avatar coroutine with the loaded bitmap. AvatarLoadListener
 * handles the failure path.
 */
package app.inject

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class AvatarTarget(
    val continuation: CancellableContinuation<Bitmap?>,
) : CustomTarget<Bitmap>() {

    /**
     * Nothing is held here, so clearing needs no work.
     */
    override fun onLoadCleared(placeholder: Drawable?) {}

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        continuation.resume(resource)
    }
}
