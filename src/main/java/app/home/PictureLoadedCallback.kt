/*
 * Called with the loaded drawable. It marks the CardImageFragment as loaded with loadState 3,
 * shows the image, turns the pending start time into a duration and sends a picture_load analytics
 * event.
 */
package app.home

import android.graphics.drawable.Drawable
import android.view.View
import analytics.GAEvent
import com.bumptech.glide.request.transition.Transition
import app.core2.TimeUtils

class PictureLoadedCallback(
    private val viewModel: CardImageFragment,
    private val url: String,
    timestamp: Long
) : Function2<Drawable?, Transition<in Drawable>?, Unit> {

    override fun invoke(drawable: Drawable?, result: Transition<in Drawable>?) {
        viewModel.loadState = 3
        viewModel.isLoaded = true
        val pictureId = viewModel.pictureId
        // loadTime holds a start timestamp until this point. For example, a start of 1000 and a
        // current time of 1350 store 350 ms. The conversion happens only when the URL contains the
        // current pictureId and a start was recorded.
        if (url.contains(pictureId) && viewModel.loadTime > 0) {
            viewModel.loadTime = System.currentTimeMillis() - viewModel.loadTime
        }

        // uploadTv is visible only while showDim is set.
        viewModel.binding.uploadTv.visibility =
            if (!viewModel.showDim) View.GONE else View.VISIBLE
        viewModel.binding.avatarImage.setImageDrawable(drawable)

        // userTime is read before TimeUtils.refresh runs.
        val userTime = HomeFragment.userTime
        TimeUtils.refresh()

        GAEvent("picture_load").apply {
            putBoolean("is_load", true)
            putBoolean("final_load", viewModel.isFinalLoad)
            putString("picture_id", viewModel.pictureId)
            putString("picture_url", viewModel.imageUrl)
            // These helpers take the value first and the key second.
            putInt(viewModel.photoPosition, "position")
            putLong(userTime, "user_time")
            putLong(viewModel.loadTime, "load_time")
            track2()
        }
    }

}
