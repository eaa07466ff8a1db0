/*
 * Glide listener for the request loadImage starts in dim mode; it stores the outcome in the owning
 * CardImageFragment. A failure sets loadState 2, so loadIfVisible can retry. A success sets
 * loadState 3 and isLoaded, and emits a picture_load event.
 */
package app.home

import android.graphics.drawable.Drawable
import analytics.GAEvent
import app.core2.TimeUtils
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class ImageLoadListener(
    val fragment: CardImageFragment,
    val url: String,
    startTime: Long
): RequestListener<Drawable> {

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean
    ): Boolean {
        // Returning true tells Glide the listener handled the failure, so the target is not
        // notified.
        fragment.loadState = 2
        return true
    }

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        with(fragment) {
            loadState = 3
            isLoaded = true
            // loadTime still holds the start timestamp from loadImage. For example, a load started
            // at 1000 ms that is ready at 1350 ms is stored as 350.
            if (url.contains(pictureId) && loadTime > 0) {
                loadTime = System.currentTimeMillis() - loadTime
            }
            val userTime = HomeFragment.userTime
            TimeUtils.now()
            val event = GAEvent("picture_load")
            event.putBoolean("is_load", true)
            event.putBoolean("final_load", isFinalLoad)
            event.putString("picture_id", pictureId)
            event.putString("picture_url", imageUrl)
            event.putInt(photoPosition, "position")
            event.putLong(userTime, "user_time")
            event.putLong(loadTime, "load_time")
            event.track2()
        }
        return true
    }
}
