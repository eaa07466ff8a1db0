package app.banner

import android.graphics.drawable.Drawable
import app.util3.write
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * Logs a room activity banner image that failed to load, by its file id; Glide still shows the
 * placeholder or the image itself (both answers return false).
 */
class BannerImageLoadListener(private val fileId: String) : RequestListener<Drawable> {
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable?>,
        isFirstResource: Boolean
    ): Boolean {
        write(2, "PartyBanner", "load banner failed: $fileId ${e?.message}")
        return false
    }

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable?>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean = false
}
