package app.home

import android.view.View
import android.widget.ImageView
import com.sylabex.app.R
import app.ui2.loadGifResource

/**
 * Action 0 plays the accost animation on the image, any other action hides it.
 */
internal class AccostViewRunnable(private val it: ImageView, private val action: Int) :
    Runnable {
    override fun run() {
        // Any action other than 0 hides the image instead of animating it.
        when (action) {
            0 -> it.loadGifResource(R.mipmap.home_accost, 0)
            else -> it.visibility = View.GONE
        }
    }
}
