/*
 * Glide target for preload downloads. It logs the outcome and calls onComplete in both cases,
 * passing the cached file on success and null on failure, so CardPhotoPreloader's chain always
 * moves on.
 */
package app.home

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import app.util3.write
import java.io.File

class PreloadTarget(
    private val url: String,
    private val onComplete: (File?) -> Unit
) : CustomTarget<File>() {

    /**
     * No view holds the file, so there is nothing to release.
     */
    override fun onLoadCleared(placeholder: Drawable?) {
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        write(
            2,
            CardPhotoPreloader.TAG,
            "preload image fail, url: $url"
        )
        onComplete(null)
    }

    override fun onResourceReady(
        resource: File,
        transition: Transition<in File>?
    ) {
        write(
            2,
            CardPhotoPreloader.TAG,
            "preload image success, url: $url"
        )
        onComplete(resource)
    }
}
