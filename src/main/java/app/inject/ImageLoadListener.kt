/*
 * A Glide request listener that does nothing with either outcome. Returning false from both
 * callbacks lets Glide carry on as usual, either putting the loaded image on the target or
 * handling the failure in its normal way.
 */
package app.inject

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException

public class ImageLoadListener : RequestListener<Drawable> {
    public override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean
    ): Boolean {
        return false
    }

    public override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        return false
    }
}
