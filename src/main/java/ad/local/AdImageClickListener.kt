/*
 * Hides the image ad when its view is tapped, then ignores further taps on that view for 500 ms.
 */
package ad.local

import android.view.View
import android.widget.ImageView
import com.valdator.app.ad.local.LocalAdActivity

class AdImageClickListener(
    private val view: ImageView,
    private val activity: LocalAdActivity
) : View.OnClickListener {
    override fun onClick(v: View) {
        if (view.isClickable) {
            view.isClickable = false
            activity.setImageAdVisible(false)
            view.postDelayed(ImageClickResetRunnable(view), 500)
        }
    }

    /**
     * Posted through the view, so re-enabling runs on the UI thread.
     */
    class ImageClickResetRunnable(val view: View) : Runnable {
        override fun run() {
            view.isClickable = true
        }
    }
}
