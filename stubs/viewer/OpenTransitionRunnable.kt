// Stand-in for StfalconImageViewer (com.github.stfalcon-studio:StfalconImageViewer, served by no registry): a small working image viewer.
package viewer

import android.view.View

/** Runs the opening transition once the container is laid out, then calls onTransitionEnd. */
class OpenTransitionRunnable(
    private val container: View,
    private val animator: TransitionImageAnimator,
    private val onTransitionEnd: () -> Unit,
    private val containerPadding: IntArray,
) : Runnable {
    override fun run() {
        animator.animateOpen(containerPadding, onTransitionEnd)
    }
}
