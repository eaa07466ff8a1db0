/*
 * Cleans up after a PAG animation finishes by taking the PAG view and its companion image out of
 * the layout; the other events are ignored.
 */
package party.gift2

import android.widget.ImageView
import com.sylabex.party.gift.FlyMicGiftLayout
import org.libpag.PAGImageView

class PagAnimationListener(
    @JvmField val pagView: PAGImageView,
    @JvmField val layout: FlyMicGiftLayout,
    @JvmField val imageView: ImageView
) : PAGImageView.PAGImageViewListener {

    override fun onAnimationCancel(view: PAGImageView?) {

    }

    override fun onAnimationEnd(view: PAGImageView?) {
        // Unregisters before the detached check, so the listener is dropped even when the views
        // are left in place.
        pagView.removeListener(this)
        if (layout.detached) {
            return
        }
        layout.removeView(imageView)
        layout.removeView(pagView)
    }

    override fun onAnimationRepeat(view: PAGImageView?) {

    }

    override fun onAnimationStart(view: PAGImageView?) {

    }

    override fun onAnimationUpdate(view: PAGImageView?) {

    }

}
