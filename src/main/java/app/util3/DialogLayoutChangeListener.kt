package app.util3

import android.view.View

/**
 * Slides the top-anchored NotificationDialog in once its content has been laid out: the content
 * starts one height above the top edge and moves down into place. It runs once and then removes
 * itself.
 */
class DialogLayoutChangeListener(private val dialog: NotificationDialog) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
    ) {
        val height = bottom - top
        if (height <= 0 || !dialog.isShowing) return
        v.removeOnLayoutChangeListener(this)
        v.translationY = -height.toFloat()
        v.animate().translationY(0f).setDuration(300L).start()
    }
}
