/*
 * Glide listener that completes the avatar coroutine with null when a load fails, so the suspended
 * loadAvatar call still resumes instead of waiting.
 */
package app.inject

import android.graphics.Bitmap
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class AvatarLoadListener(
    val continuation: CancellableContinuation<Bitmap?>
) : RequestListener<Bitmap> {
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Bitmap>,
        isFirstResource: Boolean
    ): Boolean {
        continuation.resume(null)
        // Returning false lets Glide go on with its normal failure handling for the target.
        return false
    }

    override fun onResourceReady(
        resource: Bitmap,
        model: Any,
        target: Target<Bitmap>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        // The continuation is not resumed here: returning false lets Glide deliver the bitmap to
        // AvatarTarget, which resumes it.
        return false
    }
}
