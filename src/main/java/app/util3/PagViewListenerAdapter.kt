/*
 * Gives PAGView.PAGViewListener empty default methods, so subclasses override only what they need.
 * Only start and end can be overridden; cancel, repeat and update are final.
 */
package app.util3

import org.libpag.PAGView

// Adapter类，用于提供PAGViewListener接口的默认实现
open class PagViewListenerAdapter : PAGView.PAGViewListener {
    override fun onAnimationStart(pagView: PAGView) {
        // 动画开始时的回调，默认为空实现
    }
    override fun onAnimationEnd(pagView: PAGView) {
        // 动画结束时的回调，默认为空实现
    }
    final override fun onAnimationCancel(pagView: PAGView) {
        // 动画取消时的回调，默认为空实现
    }
    final override fun onAnimationRepeat(pagView: PAGView) {
        // 动画重复时的回调，默认为空实现
    }
    final override fun onAnimationUpdate(pagView: PAGView) {
        // 动画更新时的回调，默认为空实现
    }
}
