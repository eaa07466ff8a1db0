// Stand-in for StfalconImageViewer (com.github.stfalcon-studio:StfalconImageViewer, served by no registry): a small working image viewer.
package viewer

import com.stfalcon.imageviewer.viewer.view.ImageViewerView
import extensions.isVisibleOnScreen

/** Whether a swipe-dismiss slides the image out: only when the calling screen's image is not in view to return to. */
class SwipeAnimationCallback<T>(private val viewer: ImageViewerView<T>) : () -> Boolean {
    override fun invoke(): Boolean = !isVisibleOnScreen(viewer.n)
}
