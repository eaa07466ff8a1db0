/*
 * Ends the PAG number animation and starts a full-screen video. When the PAG view finishes, the
 * listener unregisters itself and removes the image and PAG views from the owner's root ViewGroup.
 * It then plays "vap_bomb_number.mp4" from assets on animView, with a VideoEventListener attached.
 * The other callbacks do nothing.
 */
package party.bomb

import android.text.TextUtils
import android.util.Log
import android.view.ViewGroup
import android.widget.ImageView
import app.util3.LogHelper as LogUtil
import com.sylabex.party.entity.BombNumberInfo
import org.libpag.PAGImageView

internal class BombNumberListener(
    private val pagImageView: PAGImageView,
    private val owner: BombNumberAnimPanel,
    private val imageView: ImageView,
    private val pagView: PAGImageView,
    info: BombNumberInfo
) : PAGImageView.PAGImageViewListener {
    override fun onAnimationStart(view: PAGImageView?) {
    }

    override fun onAnimationEnd(view: PAGImageView?) {
        // Unregistering first keeps this end handler from running again for the same view.
        pagImageView.removeListener(this)
        (owner.createView() as? ViewGroup)?.removeView(imageView)
        (owner.createView() as? ViewGroup)?.removeView(pagView)
        val logMessage = "doFullScreenAnim"
        // Both strings are non-empty literals, so the message is always logged at VERBOSE.
        if (!TextUtils.isEmpty("BombNumberBoard") && !TextUtils.isEmpty(logMessage)) {
            LogUtil.println(Log.VERBOSE, "BombNumberBoard", logMessage)
        }
        // Throws if the owner's binding is null when the animation ends.
        with(owner.binding!!) {
            animView.setAnimListener(VideoEventListener())
            animView.setScaleType(yt.e_2.CENTER_CROP)
            animView.c(owner.boardContext.root.context.assets, "vap_bomb_number.mp4")
        }
    }

    override fun onAnimationCancel(view: PAGImageView?) {
    }

    override fun onAnimationRepeat(view: PAGImageView?) {
    }

    override fun onAnimationUpdate(view: PAGImageView?) {
    }
}
