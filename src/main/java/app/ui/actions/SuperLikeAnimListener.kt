/*
 * Each callback reaches the view through fragment.binding, so the dialog's binding must exist
 * whenever the animation starts or ends. The end callback runs only after the view has been
 * stopped and hidden.
 */
package app.ui.actions

import android.view.View
import app.ui2.stopPag
import app.util3.PagViewListenerAdapter
import org.libpag.PAGView

/**
 * 超级喜欢 PAG 动画监听：开始时显示动画视图，结束时停止并隐藏，然后执行回调。
 */
class SuperLikeAnimListener(
    private val fragment: UserInfoDialog,
    onEndCallback: () -> Unit,
) : PagViewListenerAdapter() {
    private val onEndCallback = onEndCallback

    override fun onAnimationStart(pagView: PAGView) {
        fragment.binding.pag.visibility = View.VISIBLE
    }

    override fun onAnimationEnd(pagView: PAGView) {
        fragment.binding.pag.stopPag()
        fragment.binding.pag.visibility = View.GONE
        onEndCallback()
    }
}
