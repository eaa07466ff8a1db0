package common

import android.view.View
import android.widget.ImageView
import app.base.ext.ScreenUtils
import app.ui2.loadGifResource
import app.ui2.playPagViewAnimation
import org.libpag.PAGView

/**
 * The view helpers of app.ui2 and ScreenUtils under the class name that callers qualify them with.
 */
object ViewUtils {
    fun isVisible(view: View?): Boolean = view?.visibility == View.VISIBLE

    fun loadGifResource(view: ImageView, gifResId: Int, repeatCount: Int) {
        view.loadGifResource(gifResId, repeatCount)
    }

    /** mask is the default-argument mask that compiled calls pass last, and is not read. */
    fun playPagViewAnimation(view: PAGView, fileName: String, repeatCount: Int = 0, mask: Int = 0) {
        view.playPagViewAnimation(fileName, repeatCount)
    }

    fun dp2px(view: View, dp: Float): Int = ScreenUtils.dp2pxOf(view, dp)
}
