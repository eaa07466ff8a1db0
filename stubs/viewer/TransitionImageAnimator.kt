// Stand-in for StfalconImageViewer (com.github.stfalcon-studio:StfalconImageViewer, served by no registry): a small working image viewer.
package viewer

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

/**
 * Moves the viewer's copy of the image between the spot of the calling screen's image
 * (externalImage) and the whole viewer.
 */
class TransitionImageAnimator(
    val externalImage: ImageView?,
    private val internalImage: ImageView,
    private val internalImageContainer: FrameLayout,
) {
    var isAnimating = false

    /** Puts the copy over the calling screen's image, where the opening starts. */
    fun prepareTransition() {
        val external = externalImage ?: return
        val from = IntArray(2)
        val container = IntArray(2)
        external.getLocationOnScreen(from)
        internalImageContainer.getLocationOnScreen(container)
        internalImage.layoutParams = FrameLayout.LayoutParams(external.width, external.height)
        internalImage.translationX = (from[0] - container[0]).toFloat()
        internalImage.translationY = (from[1] - container[1]).toFloat()
    }

    fun transitionContainer(): View = internalImageContainer

    /** Grows the copy from its prepared spot to the whole container, less the padding. */
    fun animateOpen(containerPadding: IntArray, onEnd: () -> Unit) {
        internalImage.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT
        )
        internalImageContainer.setPadding(
            containerPadding[0], containerPadding[1], containerPadding[2], containerPadding[3]
        )
        internalImage.animate().translationX(0f).translationY(0f).setDuration(200L)
            .withEndAction {
                isAnimating = false
                onEnd()
            }
            .start()
    }
}
