/*
 * Each page's load starts with the shared loading view shown and ends with it hidden, whether the
 * full image arrived or failed; because one view serves every page, any page's load that ends
 * hides it.
 */
package gs

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.stfalcon.imageviewer.loader.ImageLoader
import gallery.AvatarShareParams

/**
 * The avatar image viewer's loader (ChatUtils.show): loads an image's full url into its page over
 * the thumbnail, and shows the loading view until the full image is in.
 */
class AvatarImageLoader(val context: Context, val loadingView: View, val images: List<*>) : ImageLoader<Any?> {
    override fun loadImage(imageView: ImageView, image: Any?) {
        // Any image that is not AvatarShareParams returns here with nothing loaded and the loading
        // view left as it was.
        val params = image as? AvatarShareParams ?: return
        loadingView.visibility = View.VISIBLE
        // The thumbnail request runs alongside the full one and shows on the page until the full
        // image replaces it.
        Glide.with(imageView).load(params.imageUrl)
            .thumbnail(Glide.with(imageView).load(params.thumbUrl))
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                    loadingView.visibility = View.GONE
                    // Returning false lets Glide go on to handle the failure on the view itself.
                    return false
                }

                // This listener sits on the full-image request, so the thumbnail arriving first
                // does not reach it.
                override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                    loadingView.visibility = View.GONE
                    return false
                }
            })
            .into(imageView)
    }
}
