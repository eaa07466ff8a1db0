/*
 * Shows the rest of a ReceiveAwardDialog once its pop-in animation ends. onAnimationEnd posts a
 * PostDelayedShow runnable to the main looper 50 ms later. The runnable makes the button, title
 * and content visible and, when the level starts with "high", passes "receive_award_v2.pag" to
 * playPagFileDefault on the PAG view. The other callbacks do nothing.
 */
package app.clicks

import android.animation.Animator
import android.os.Handler
import android.os.Looper
import android.view.View

import app.ui2.playPagFileDefault

class ReceiveAnimatorListener(private val dialog: ReceiveAwardDialog) : android.animation.Animator.AnimatorListener {

    override fun onAnimationEnd(animation: Animator) {
        // 延迟50毫秒后显示其余视图
        Handler(Looper.getMainLooper()).postDelayed(PostDelayedShow(this, dialog), 50)
    }

    override fun onAnimationStart(animation: Animator) {
        // 动画开始时不需要实现
    }

    override fun onAnimationCancel(animation: Animator) {
        // 动画取消时不需要实现
    }

    override fun onAnimationRepeat(animation: Animator) {
        // 动画重复时不需要实现
    }

    // 显示按钮、标题和内容，高等级时播放PAG动画
    private class PostDelayedShow(private val listener: ReceiveAnimatorListener, private val dialog: ReceiveAwardDialog) : Runnable {
        override fun run() {
            dialog.dialogReceiveSuccessBinding.receiveTv.visibility = View.VISIBLE
            dialog.dialogReceiveSuccessBinding.title.visibility = View.VISIBLE
            dialog.dialogReceiveSuccessBinding.content.visibility = View.VISIBLE
            // The non-null assertion relies on the dialog dismissing itself before it starts any
            // animation when level is null.
            if (dialog.completeResult.level!!.startsWith("high")) {
                dialog.dialogReceiveSuccessBinding.pagAnimationView.playPagFileDefault("receive_award_v2.pag", 1)
            }
        }
    }
}
