// Stand-in for StfalconImageViewer (com.github.stfalcon-studio:StfalconImageViewer, served by no registry): a small working image viewer.
package viewer

import com.stfalcon.imageviewer.viewer.view.ImageViewerView

/** A swipe dismissed the viewer: its dismiss listener is told. */
class SwipeDismissCallback<T>(private val viewer: ImageViewerView<T>) : () -> Unit {
    override fun invoke() {
        viewer.dismissListener?.invoke()
    }
}
