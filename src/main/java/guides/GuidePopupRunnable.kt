package guides

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import com.sylabex.app.R

/**
 * Shows a first-card guide over the home card [anchor]: the guide's root goes into the activity's
 * content frame as new_guider_root, at the card's place and size (the next touch removes it, see
 * MainActivity.dispatchTouchEvent), and [onShown] runs once it is added. [kind] is the card
 * adapter's guide variant; both guides are placed the same way.
 */
class GuidePopupRunnable(
    private val anchor: View,
    private val activity: Activity,
    private val onShown: () -> Unit,
    private val binding: ViewBinding,
    private val kind: Int
) : Runnable {
    override fun run() {
        if (activity.isFinishing || activity.isDestroyed || !anchor.isAttachedToWindow) return
        val content = activity.findViewById<View>(android.R.id.content) as? FrameLayout ?: return
        val anchorLocation = IntArray(2)
        anchor.getLocationInWindow(anchorLocation)
        val contentLocation = IntArray(2)
        content.getLocationInWindow(contentLocation)
        val guide = binding.root
        guide.id = R.id.new_guider_root
        val params = FrameLayout.LayoutParams(anchor.width, anchor.height)
        params.leftMargin = anchorLocation[0] - contentLocation[0]
        params.topMargin = anchorLocation[1] - contentLocation[1]
        content.addView(guide, params)
        onShown()
    }
}
