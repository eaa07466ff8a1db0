/*
 * Logs the result of each preload download for one URL. The preload chain itself is continued by
 * PreloadTarget, not by this listener.
 */
package app.home

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import app.util3.logMessage
import app.util3.write
import java.io.File

class PhotoPreloadListener(private val url: String) : RequestListener<File> {
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<File>,
        isFirstResource: Boolean
    ): Boolean {
        // A null exception is logged with a fixed text instead of being skipped.
        val errorMessage = e?.message ?: "e is null"
        logMessage(CardPhotoPreloader.TAG, "Error loading image, $errorMessage")
        e?.printStackTrace()
        // Returning false lets Glide still call the target's onLoadFailed, which moves the preload
        // chain on.
        return false
    }

    override fun onResourceReady(
        resource: File,
        model: Any,
        target: Target<File>,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        write(2, CardPhotoPreloader.TAG, "onResourceReady: url, $url")
        // Returning false lets the file still reach PreloadTarget.
        return false
    }
}
