/*
 * Places the bubble image once, after a layout pass, at a fixed offset from the header's super
 * like view in window coordinates.
 */
package app.ui.actions

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.sylabex.ofo.business.user.UserInformationActivity
import app.base.ext.ScreenUtils as DensityUtils

class BubblePositionListener(private val activity: UserInformationActivity) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // Removing itself first makes the positioning run only on the first layout change, so
        // later layouts do not move the bubble again.
        view.removeOnLayoutChangeListener(this)

        // Places the bubble relative to the anchor's position in the window
        val location = IntArray(2)
        activity.binding.headerBinding.run {
            superLike.getLocationInWindow(location)
            val bubbleView = activity.binding.ivBubble
            val lp = bubbleView.layoutParams as ConstraintLayout.LayoutParams
            // For example, an anchor at x = 100 px on a 3x density screen gives a left margin of
            // 100 + 429 = 529 px.
            lp.leftMargin = (location[0] + DensityUtils.dp2px(143f))
            lp.topMargin = (location[1] + DensityUtils.dp2px(12f))
            bubbleView.layoutParams = lp
        }
    }
}
