/*
 * Sizes and launches the blur for an expanded cover image once its drawable has loaded. The target
 * view is four-thirds as tall as the screen is wide. The height of the blurred band at top and
 * bottom comes from the gap between that view and the bitmap's height. The blur itself runs as a
 * task on the fragment's lifecycle scope on the main dispatcher.
 */
package app.hilt8

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.lifecycleScope
import app.util3.LogHelper as LogWriter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.sylabex.party.view.BlurImageView
import app.base.ext.ScreenUtils as ScreenUtils2
import image.DrawableResult

class BlurExpandLoader(
    val fragment: PartyCoverPhotoFragment,
    val blurView: BlurImageView,
) : Function2<Drawable, DrawableResult, Unit> {

    override fun invoke(p1: Drawable, p2: DrawableResult) {
        val drawable = p1 as BitmapDrawable
        val sourceHeight = drawable.bitmap.height
        val screenWidth = ScreenUtils2.screenWidth()
        val viewHeight = screenWidth * 4 / 3
        // The band is half the leftover view height plus 10% of the source height; with width 1080
        // the view is 1440, and a 1000-pixel source gives (440/2) + 100 = 320.
        var topAndBottomBlurHeight =
            (((viewHeight - sourceHeight) / 2) + sourceHeight * 0.1f).toInt()
        // A source taller than the view makes the band negative, as in 2000 giving -280 + 200 =
        // -80, so it is raised to a floor of 10.
        if (topAndBottomBlurHeight < 10) {
            topAndBottomBlurHeight = 10
        }
        val bitmap = drawable.bitmap
        try {
            log(
                ("sourceHeight: $sourceHeight, screenWidth: $screenWidth, " +
                        "viewHeight: $viewHeight, topAndBottomBlurHeight: $topAndBottomBlurHeight")
            )

            // Calling this on a detached fragment throws, and the catch below only logs that.
            val context = fragment.requireContext()
            // A recycled bitmap cannot be drawn, so nothing is launched for it.
            if (bitmap.isRecycled) return

            val task = BlurBitmapCoroutine(fragment, bitmap, topAndBottomBlurHeight, viewHeight, context, blurView)
            // Tying the task to the fragment's lifecycle scope cancels it when that lifecycle is
            // destroyed.
            fragment.lifecycleScope.launch(Dispatchers.Main) {
                with(task) { invoke() }
            }
        } catch (e: Exception) {
            log("loadExpandImage: ${e.message}")
        }
    }

    // Writes a non-empty message to the log under the fragment's tag
    private fun log(message: String) {
        val builder = StringBuilder()
        if (!TextUtils.isEmpty(message)) {
            builder.append(message)
        }
        val text = builder.toString()
        // The tag is a constant, so only an empty message skips the write.
        if (!TextUtils.isEmpty("PartyCoverPhotoFragment") && !TextUtils.isEmpty(text)) {
            LogWriter.write(Log.VERBOSE, "PartyCoverPhotoFragment", text)
        }
    }
}
