/*
 * Reacts to layout changes of a view by reading its height, which is null when the callback passes
 * no view. It keeps a NotificationDialog reference.
 */
package app.util3

import android.view.View

class LayoutChangeListener(
    private val partyContainerDialog: NotificationDialog
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View?,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        val height = v?.height // 获取布局的实际高度
    }
}
