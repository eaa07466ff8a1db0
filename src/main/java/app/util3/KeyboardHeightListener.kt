/*
 * On every global layout pass, estimates the keyboard height by comparing the display height with
 * the visible frame of popupView's window. It then passes that height, and whether it is positive,
 * to the HeightCallback.
 */
package app.util3

import android.graphics.Rect
import android.util.DisplayMetrics
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity

class KeyboardHeightListener(
        private val activity: FragmentActivity,
        private val popupView : LinearLayout,
        private val isFullScreen : Boolean,
        listener: KeyboardPopupWindow.HeightCallback
) : ViewTreeObserver.OnGlobalLayoutListener {

    private val listener : KeyboardPopupWindow.HeightCallback? = listener

    override fun onGlobalLayout() {

        val activity = activity

        val view = popupView

        val screenResolution = DisplayMetrics()
        activity.windowManager.defaultDisplay.getMetrics(screenResolution)

        val rect = Rect()

        view.getWindowVisibleDisplayFrame(rect)
        // For example, a display height of 2400 and a visible frame of 1500 give 900 before the
        // status bar adjustment.
        var heightDiff: Int = screenResolution.heightPixels - rect.height()

        val resourceId = activity.resources.getIdentifier("status_bar_height", "dimen", "android")
        // The status bar height is subtracted only when not full screen, so that it is not counted
        // as keyboard.
        if (resourceId > 0 && !isFullScreen) {
            heightDiff -= activity.resources.getDimensionPixelSize(resourceId)
        }

        // Differences under 100 pixels count as no keyboard, which reports 0 with isVisible false.
        if (heightDiff < 100) {
            heightDiff = 0
        }

        listener?.onHeightChanged(heightDiff, heightDiff > 0 )

    }
}
